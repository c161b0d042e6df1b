/*
 * Passes a back press down into a fragment's child back stack. If that stack has entries, the last
 * non-null child fragment may consume the press; if it does not, the top entry is popped. An empty
 * stack or a null fragment reports the press as unhandled.
 */
package com.evsato.lio.ui.listeners;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class BackPressImpl implements OnBackListener {

    private Fragment fragment;

    public BackPressImpl(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onBackPressed() {

        if (fragment == null || fragment.getChildFragmentManager().getBackStackEntryCount() == 0)
            return false;
        else {
            FragmentManager fragmentManager = fragment.getChildFragmentManager();
            Fragment top = null;
            // Null slots in the list are skipped, so the last non-null entry is treated as the
            // visible child.
            for (Fragment child : fragmentManager.getFragments())
                if (child != null) top = child;
            if (!(top instanceof OnBackListener) || !((OnBackListener) top).onBackPressed())
                fragmentManager.popBackStackImmediate();
            // True is returned after a pop as well, so the caller never handles the press while
            // child entries exist.
            return true;
        }
    }
}

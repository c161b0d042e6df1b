/*
 * Writes the fragment's mUsername into a Bundle after the superclass's saved fields and reads it
 * back before restoring them, through one static helper shared by both calls.
 */
package com.evsato.lio.ui.accountprofile;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class AccountProfileFragment$$Icepick<T extends AccountProfileFragment> extends Injector.Object<T> {
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
    private static final Injector.Helper H = new Injector.Helper("com.evsato.lio.ui.accountprofile.AccountProfileFragment$$Icepick.", BUNDLERS);

    public void restore(T target, Bundle state) {
        // A null bundle means nothing was saved, so restore returns before even the superclass's
        // fields.
        if (state == null) return;
        target.mUsername = H.getString(state, "mUsername");
        super.restore(target, state);
    }

    public void save(T target, Bundle state) {
        super.save(target, state);
        H.putString(state, "mUsername", target.mUsername);
    }
}

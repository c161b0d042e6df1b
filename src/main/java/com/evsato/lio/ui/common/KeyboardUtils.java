/*
 * Watches global layout of an activity's content view to report the soft keyboard opening and
 * closing. A static map keeps one watcher per listener: adding the same listener again detaches
 * its old watcher first, and removeAllKeyboardToggleListeners detaches every watcher and empties
 * the map. Each watcher reports on its first layout and afterwards only when the state flips.
 */
package com.evsato.lio.ui.common;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells listeners when the soft keyboard opens or closes. The keyboard is taken as shown when the
 * visible part of the activity's window is more than a fifth shorter than its root view.
 */
public class KeyboardUtils implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardToggleListener {
        void onToggleSoftKeyboard(boolean shown);
    }

    /**
     * Keyed by listener, so each listener and the view its watcher holds stay referenced until
     * removed.
     */
    private static final Map<SoftKeyboardToggleListener, KeyboardUtils> listeners = new HashMap<>();

    private final View rootView;
    private final SoftKeyboardToggleListener listener;
    /**
     * Boxed so null means nothing reported yet, which makes the first layout report either state.
     */
    private Boolean shown;

    private KeyboardUtils(Activity activity, SoftKeyboardToggleListener listener) {
        this.listener = listener;
        this.rootView = activity.findViewById(android.R.id.content);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public static void addKeyboardToggleListener(Activity activity, SoftKeyboardToggleListener listener) {
        removeKeyboardToggleListener(listener);
        listeners.put(listener, new KeyboardUtils(activity, listener));
    }

    private static void removeKeyboardToggleListener(SoftKeyboardToggleListener listener) {
        KeyboardUtils keyboardUtils = listeners.remove(listener);
        if (keyboardUtils != null) {
            keyboardUtils.detach();
        }
    }

    public static void removeAllKeyboardToggleListeners() {
        for (KeyboardUtils keyboardUtils : listeners.values()) {
            keyboardUtils.detach();
        }
        listeners.clear();
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int rootHeight = rootView.getRootView().getHeight();
        // Example: root height 2000 gives a threshold of 400 through integer division; a visible
        // frame 1200 high hides 800, so the keyboard counts as shown, while 1700 visible hides 300
        // and counts as hidden.
        boolean keyboardShown = rootHeight - visible.height() > rootHeight / 5;
        if (shown == null || shown != keyboardShown) {
            shown = keyboardShown;
            listener.onToggleSoftKeyboard(keyboardShown);
        }
    }

    private void detach() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}

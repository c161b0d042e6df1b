/*
 * Shows or hides the soft keyboard through the input method service of the wrapped view's context.
 */
package com.evsato.lio.ui.common.behaviours;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardBehaviour {

    private final View view;

    public KeyboardBehaviour(final View view){
        this.view =view;
    }

    /**
     * toggleSoftInput flips the current state, so calling this while the keyboard is already up
     * can hide it.
     */
    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0);
    }

    public void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0,InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}

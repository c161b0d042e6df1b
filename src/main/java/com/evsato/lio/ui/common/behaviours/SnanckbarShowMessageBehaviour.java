/*
 * Shows messages in a snackbar anchored to the given view, with no action button.
 */
package com.evsato.lio.ui.common.behaviours;

import android.support.design.widget.Snackbar;
import android.view.View;

public class SnanckbarShowMessageBehaviour implements  ShowMessageBehaviour {
    private View view;
    public SnanckbarShowMessageBehaviour(View view){
        this.view = view;

    }
    @Override
    public void showMessage(String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showMessage(int textId, Object... params) {
        // Resource messages use the short duration, while literal strings use the long one.
        Snackbar.make(view, view.getResources().getString(textId,params), Snackbar.LENGTH_SHORT).show();
    }
}

/*
 * Shows errors in a snackbar that stays on screen until the user taps its OK action, which
 * dismisses it.
 */
package com.evsato.lio.ui.common.behaviours;

import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.evsato.lio.R;

public class SnackBarShowPersistentErrorBehaviour implements ShowErrorBehaviour  {
    private View view;
    public SnackBarShowPersistentErrorBehaviour(View view){
        this.view = view;

    }
    @Override
    public void showError(String message) {
        // LENGTH_INDEFINITE gives the snackbar no timeout, so the OK action is the way to close
        // it.
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(android.R.string.ok, v -> {
            snackbar.dismiss();
        }).setActionTextColor(ContextCompat.getColor(view.getContext(), R.color.snackBarActionColor));
        snackbar.show();
    }

    @Override
    public void showError(int textId, Object... params) {
        // getString formats the resource with params, which must fit the resource's format
        // arguments.
        Snackbar snackbar = Snackbar.make(view, view.getResources().getString(textId, params), Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(android.R.string.ok, v -> snackbar.dismiss())
                .setActionTextColor(ContextCompat.getColor(view.getContext(), R.color.snackBarActionColor));
        snackbar.show();
    }
}

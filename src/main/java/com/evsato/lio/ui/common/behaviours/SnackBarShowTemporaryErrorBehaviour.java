/*
 * Shows errors in snackbars that close on their own after a timeout.
 */
package com.evsato.lio.ui.common.behaviours;

import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.evsato.lio.R;

public class SnackBarShowTemporaryErrorBehaviour implements ShowErrorBehaviour  {
    private View view;
    public SnackBarShowTemporaryErrorBehaviour(View view){
        this.view = view;

    }
    @Override
    public void showError(String message) {
        // The string variant stays for the long duration on a danger-coloured background.
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        View snackBarView = snackbar.getView();
        snackBarView.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.snackBarDangerColor));
        snackbar.show();
    }

    @Override
    public void showError(int textId, Object... params){
        // The resource variant uses the short duration and the default snackbar background, unlike
        // the string variant.
        Snackbar.make(view, view.getResources().getString(textId,params), Snackbar.LENGTH_SHORT).show();
    }
}

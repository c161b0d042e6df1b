/*
 * Swaps a screen between its content and a progress indicator with a short fade, finding both
 * views by the content and progress ids under the given root view. showProgress and hideProgress
 * both go through setProgressVisible. It first dismisses the keyboard, then animates whichever of
 * the two views exists. Each view's visibility is set at once and set again when its fade ends.
 */
package com.evsato.lio.ui.common.behaviours;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evsato.lio.R;

public class ShowHideProgressBehaviour implements WaitingBehaviour {
    private View view;
    private View contentView;
    private View progressView;
    public ShowHideProgressBehaviour(View view){
        this.view = view;
        contentView = view.findViewById(R.id.content);
        progressView = view.findViewById(R.id.progress);
    }

    @Override
    public void showProgress() {
        setProgressVisible(true);
    }

    @Override
    public void hideProgress() {
        setProgressVisible(false);
    }

    /**
     * A layout lacking either id gets null from findViewById and that half is skipped, so a screen
     * with only a progress view still works.
     */
    private void setProgressVisible(boolean showProgress){
        hideKeyboard();
        int shortAnimTime = view.getResources().getInteger(android.R.integer.config_shortAnimTime);
        if(contentView!=null) {
            animateContent(showProgress, shortAnimTime);
        }

        if(progressView!=null){
            animateProgress(showProgress, shortAnimTime);
        }
    }

    private void animateProgress(final boolean showProgress, int shortAnimTime) {
        progressView.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        // The end listener reapplies the final visibility after the alpha fade; setListener
        // replaces any listener set by an earlier call on the same view.
        progressView.animate()
                .setDuration(shortAnimTime)
                .alpha(showProgress ? 1 : 0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        progressView.setVisibility(showProgress ? View.VISIBLE : View.GONE);
                    }
                });
    }

    private void animateContent(final boolean showProgress, int shortAnimTime) {
        contentView.setVisibility(showProgress ? View.GONE : View.VISIBLE);
        contentView.animate()
                .setDuration(shortAnimTime)
                .alpha(showProgress ? 0: 1)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        contentView.setVisibility(showProgress ? View.GONE : View.VISIBLE);
                    }
                });
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides only when an input method is accepting text, using this view's window token.
        if (imm.isAcceptingText()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}

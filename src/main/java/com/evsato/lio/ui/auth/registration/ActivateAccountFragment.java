/*
 * Screen where the user types an activation code and activates the account, asks for a new code,
 * or skips ahead. Clicks and text edits arrive through the bound view listeners and are forwarded
 * to the injected presenter, which answers through the progress, error and finishActivation
 * methods implemented here. Skipping and finishing both end in AppApplication.openDiscover.
 * mActivationCode holds the trimmed input and is kept across state saves.
 */
package com.evsato.lio.ui.auth.registration;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.evsato.lio.AppApplication;
import com.evsato.lio.R;
import com.evsato.lio.ioc.UIComponent;
import com.evsato.lio.ui.BaseFragment;
import com.evsato.lio.ui.BasePresenter;
import com.evsato.lio.ui.common.behaviours.KeyboardBehaviour;
import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;

import icepick.State;

import javax.inject.Inject;

public class ActivateAccountFragment extends BaseFragment implements ActivateAccountView {
    public static String TAG = ActivateAccountFragment.class.getSimpleName();
    @Inject
    ShowErrorBehaviour errorBehaviour;
    @Inject
    WaitingBehaviour waitingBehaviour;
    @Inject
    KeyboardBehaviour keyboardBehaviour;
    @Inject
    ActivateAccountPresenter presenter;
    /**
     * Null until the first text change or a state restore.
     */
    @State
    String mActivationCode;
    @BindView(R.id.activate_button)
    Button mActivateButton;

    public ActivateAccountFragment() {
    }

    public static ActivateAccountFragment newInstance() {
        Bundle args = new Bundle();

        ActivateAccountFragment fragment = new ActivateAccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick
    public void onActivate() {
        presenter.activateAccount(mActivationCode);
    }

    @OnClick
    public void onResendCode() {
        presenter.resendActivationCode();
    }

    @OnClick
    public void onSkip() {
        restartApp();
    }

    @OnTextChanged
    public void onActivationTextChanged(CharSequence text) {
        // Trims before measuring, so surrounding spaces don't count: " 123456 " becomes "123456"
        // and enables the button, while 5 or 7 characters leave it disabled.
        mActivationCode = text.toString().trim();
        mActivateButton.setEnabled(mActivationCode.length() == 6);
    }

    @OnFocusChange
    public void onFocusChanged(boolean hasFocus) {
        // Hides the soft keyboard when the code field loses focus; getActivity and getView are
        // dereferenced, so the fragment must be attached and have its view.
        if (!hasFocus) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }

    @Override
    public void showProgress() {
        waitingBehaviour.showProgress();
    }

    @Override
    public void hideProgress() {
        waitingBehaviour.hideProgress();
    }

    @Override
    public void showError(int messageResId, Object... args) {
        errorBehaviour.showError(messageResId, args);
    }

    @Override
    public void showError(String error) {
        errorBehaviour.showError(error);
    }

    /**
     * Called by the presenter after a successful activation; it leads to the same screen as
     * skipping.
     */
    @Override
    public void finishActivation() {
        restartApp();
    }

    private void restartApp() {
        AppApplication.openDiscover(getActivity());
    }

    @Override
    protected void configureActionBar(ActionBar actionBar) {
        // Turns off the up/home affordance so the action bar offers no way back from this step.
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setHomeButtonEnabled(false);
        actionBar.show();
    }

    @Override
    protected void injectDependencies(UIComponent component) {
        component.inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_activate_account;
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }
}

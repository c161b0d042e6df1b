/*
 * Login screen that reads email and password from its form and hands them to LoginPresenter. The
 * presenter calls back through the LoginView methods to show field errors, progress and general
 * errors, to lock or unlock the buttons, and to navigate home or to onboarding. A login is
 * submitted from the login button or from the password field's editor action. The register button
 * opens registration prefilled with the typed values, and the forgot-password button requests a
 * reset for the typed email. The presenter field must be injected before any handler runs.
 */
package com.evsato.lio.ui.auth.login;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;

import com.evsato.lio.AppApplication;
import com.evsato.lio.R;
import com.evsato.lio.ioc.UIComponent;
import com.evsato.lio.ui.BaseFragment;
import com.evsato.lio.ui.BasePresenter;
import com.evsato.lio.ui.auth.registration.RegisterEmailAndPasswordFragment;
import com.evsato.lio.ui.common.behaviours.KeyboardBehaviour;
import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;
import com.evsato.lio.ui.widget.maxwidth.MaxWidthButton;
import com.evsato.lio.util.EditTextUtil;

public class LoginFragment extends BaseFragment implements LoginView {

    /**
     * AuthActivity uses this as the fragment's tag and looks the fragment up by it to forward
     * activity results.
     */
    public final static String simpleName = LoginFragment.class.getSimpleName();

    //@formatter:off
    @BindView(R.id.email)                  EditText   emailView;
    @BindView(R.id.password)               EditText   passwordView;
    @BindView(R.id.signinButton)           MaxWidthButton registerButton;
    @BindView(R.id.login_button)           MaxWidthButton loginButton;
    @BindView(R.id.forgot_password_button) Button     forgotButton;
    //@formatter:on

    ShowErrorBehaviour showErrorBehaviour;
    WaitingBehaviour waitingBehaviour;
    KeyboardBehaviour keyboardBehaviour;

    /**
     * getPresenter returns this field, so it is null unless injection has already run.
     */
    LoginPresenter presenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_login;
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void injectDependencies(UIComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected void configureActionBar(ActionBar supportActionBar) {
        supportActionBar.hide();
    }

    @OnEditorAction
    public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        boolean handled = false;
        // Enter on a hardware keyboard reports IME_NULL (0), so it submits and returns true; any
        // id other than these two returns false and is left to the default handling.
        if (id == R.id.printBlockLogin || id == EditorInfo.IME_NULL) {
            submitCredentials();
            handled = true;
        }
        return handled;
    }

    @OnClick
    public void onSignInClicked() {
        // navigateToForgotPassword disables all three buttons while attached, so repeat taps are
        // blocked during the login attempt; enableForm turns them back on.
        presenter.navigateToForgotPassword();
        submitCredentials();
    }

    @OnClick
    public void onRegisterClicked() {
        // The typed values are passed on as they are, including empty strings.
        String email = emailView.getText().toString();
        String password = passwordView.getText().toString();
        showFragment(RegisterEmailAndPasswordFragment.newInstance(email, password), "register_part_1");
    }

    @OnClick
    public void onForgotPasswordClicked() {
        // Locks the buttons before the reset request, as onSignInClicked does.
        presenter.navigateToForgotPassword();
        String email = emailView.getText().toString();
        presenter.requestPasswordReset(email);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @OnFocusChange({R.id.email, R.id.password})
    public void onFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus) {
            // Hides the soft keyboard through the field's window token once it loses focus;
            // getActivity must be non-null here.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public Context getContext() {
        // Overrides Fragment.getContext to return the application context, which the error helpers
        // below pass to EditTextUtil; fails if the fragment has no activity.
        return getActivity().getApplicationContext();
    }

    private void submitCredentials() {
        String email = emailView.getText().toString();
        String password = passwordView.getText().toString();
        presenter.attemptLogin(email, password);
    }

    @Override
    public void showEmailError() {
        // The email error uses the generic required-field text, while the password error uses the
        // incorrect-password text.
        String emailRequired = getString(R.string.error_field_required);
        EditTextUtil.showError(emailView,emailRequired, getContext());
    }

    @Override
    public void showPasswordError() {
        String fieldRequired = getString(R.string.error_incorrect_password);
        EditTextUtil.showError(passwordView, fieldRequired, getContext());
    }

    @Override
    public void clearErrors() {
        // setError(null) removes the error marker from each field.
        emailView.setError(null);
        passwordView.setError(null);
    }

    @Override
    public void navigateToHome() {
        AppApplication.openDiscover(getActivity());
    }

    @Override
    public void navigateToOnboarding() {
        AppApplication.openOnboarding(getActivity());
    }

    @Override
    public void showError(int resId, Object... args) {
        showErrorBehaviour.showError(resId, args);
    }

    @Override
    public void showError(String errorMessage) {
        showErrorBehaviour.showError(errorMessage);
    }

    @Override
    public void showProgress() {
        waitingBehaviour.showProgress();
    }

    @Override
    public void hideProgress() {
        waitingBehaviour.hideProgress();
    }

    /**
     * isAdded is true only while the fragment is added to an activity.
     */
    public boolean isViewAttached() {
        return isAdded();
    }

    @Override
    public void navigateToForgotPassword() {
        // Presenter callbacks can arrive after the fragment has been removed; the check skips the
        // buttons then.
        if (isViewAttached()) {
            setButtonsEnabled(false);
        }
    }

    @Override
    public void enableForm() {
        if (isViewAttached()) {
            setButtonsEnabled(true);
        }
    }

    /**
     * The three buttons always change together, so the form is either fully usable or fully
     * locked.
     */
    private void setButtonsEnabled(boolean enabled) {
        //@formatter:off
        registerButton.setEnabled(enabled);
        loginButton   .setEnabled(enabled);
        forgotButton  .setEnabled(enabled);
        //@formatter:on
    }
}

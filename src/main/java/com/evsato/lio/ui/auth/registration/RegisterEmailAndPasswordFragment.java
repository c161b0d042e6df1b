/*
 * First registration step, collecting an email and, unless the arguments mark a Facebook
 * registration, a password, then handing them to the presenter to check. Arguments are read once
 * in onCreate into plain fields; onViewCreated uses them to show the terms for email registration,
 * hide the password input for Facebook, and prefill the inputs. The presenter answers through the
 * error, progress and navigateToUsernameAndGender methods, and navigation passes either email and
 * password or the stored Facebook profile values on to RegisterUsernameAndGenderFragment.
 */
package com.evsato.lio.ui.auth.registration;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.evsato.lio.R;
import com.evsato.lio.ioc.UIComponent;
import com.evsato.lio.ui.BaseFragment;
import com.evsato.lio.ui.BasePresenter;
import com.evsato.lio.ui.common.behaviours.KeyboardBehaviour;
import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;
import com.evsato.lio.util.DateUtil;

import javax.inject.Inject;

/**
 * Registration screen that asks the user for the email and password to sign in with later.
 * For a Facebook registration only the email is asked.
 */
public class RegisterEmailAndPasswordFragment extends BaseFragment implements RegisterEmailAndPasswordView {

    /**
     * Argument keys; newInstance sets only KEY_EMAIL and KEY_PASSWORD, and without
     * KEY_IS_FACEBOOK_REGISTRATION the fragment runs as an email registration.
     */
    private static final String KEY_PASSWORD = "RegisterEmailAndPasswordFragment.KEY_PASSWORD";
    private static final String KEY_EMAIL = "RegisterEmailAndPasswordFragment.KEY_EMAIL";
    private static final String KEY_IS_FACEBOOK_REGISTRATION = "RegisterEmailAndPasswordFragment.KEY_IS_FACEBOOK_REGISTRATION";
    private static final String KEY_FACEBOOK_ID = "RegisterEmailAndPasswordFragment.KEY_FACEBOOK_ID";
    private static final String KEY_FACEBOOK_ACCESS_TOKEN = "RegisterEmailAndPasswordFragment.KEY_IS_FACEBOOK_ACCESS_TOKEN";
    private static final String KEY_FIRST_NAME = "RegisterEmailAndPasswordFragment.KEY_FIRST_NAME";
    private static final String KEY_LAST_NAME = "RegisterEmailAndPasswordFragment.KEY_LAST_NAME";
    private static final String KEY_GENDER = "RegisterEmailAndPasswordFragment.KEY_GENDER";
    private static final String KEY_BDAY = "RegisterEmailAndPasswordFragment.KEY_BDAY";

    @BindView(R.id.register_password)
    TextInputEditText mPasswordEditText;
    @BindView(R.id.register_password_layout)
    View mPasswordLayout;
    @BindView(R.id.email)
    TextInputEditText mEmailEditText;
    @BindView(R.id.next_button)
    Button mNextButton;
    @BindView(R.id.terms_container)
    View mTermsAndConditions;

    @Inject
    WaitingBehaviour waitingBehaviour;
    @Inject
    KeyboardBehaviour keyboardBehaviour;
    @Inject
    ShowErrorBehaviour errorBehaviour;
    @Inject
    RegisterEmailAndPasswordPresenter presenter;

    // Grab email and password from arguments
    String password;
    String email;

    // Registration from Facebook information
    private boolean isFacebookRegistration;
    private String facebookId;
    private String facebookAccessToken;
    private String firstName;
    private String lastName;
    private String gender;
    private String birthday;

    public RegisterEmailAndPasswordFragment() {}

    /**
     * Creates a new instance of this fragment with the given email and password.
     *
     * @param email the email to prefill
     * @param password the password to prefill
     * @return fragment
     */
    public static RegisterEmailAndPasswordFragment newInstance(String email, String password) {

        // Either value may be null; onCreate reads them back and populateFields skips empty ones.
        Bundle args = new Bundle();
        args.putString(KEY_EMAIL, email);
        args.putString(KEY_PASSWORD, password);

        RegisterEmailAndPasswordFragment fragment = new RegisterEmailAndPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void configureActionBar(ActionBar actionBar) {

        actionBar.setTitle(R.string.register_title);
        // Replaces the action bar background with a fixed color parsed from a hex string.
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4F5A65")));
        actionBar.show();
    }

    @OnClick
    public void onTermsViewRequest() {
        // Opens the terms URL from resources in whichever app handles ACTION_VIEW; startActivity
        // throws if no app can.
        String url = getContext().getString(R.string.url_terms_conditions);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    @OnClick
    public void onNextClicked() {
        // Reads the email afresh on each click, overwriting the argument value, so later
        // navigation uses what the user typed.
        email = mEmailEditText.getText().toString();

        // In Facebook mode the password input is hidden and ignored, so password keeps its
        // argument value, which is null when none was given.
        if (!isFacebookRegistration) {
            password = mPasswordEditText.getText().toString();
            presenter.submitEmailAndPassword(email, password);
        } else {
            presenter.submitEmail(email);
        }
    }

    @OnFocusChange
    public void onFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            // Uses getContext and getView without checks, so the fragment must be attached with a
            // created view.
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize captured values from the arguments
        Bundle args = getArguments();
        // The arguments bundle is dereferenced directly, so the fragment must be created with one,
        // as newInstance does, or this throws.
        password = args.getString(KEY_PASSWORD);
        email = args.getString(KEY_EMAIL);
        // Defaults to false, so a bundle built by newInstance yields email registration.
        isFacebookRegistration = args.getBoolean(KEY_IS_FACEBOOK_REGISTRATION, false);

        // If is facebook registration, grab facebook information
        if (isFacebookRegistration) {
            // These values are read only in Facebook mode; otherwise they stay null.
            facebookId = args.getString(KEY_FACEBOOK_ID);
            firstName = args.getString(KEY_FIRST_NAME);
            lastName = args.getString(KEY_LAST_NAME);
            gender = args.getString(KEY_GENDER);
            birthday = args.getString(KEY_BDAY);
            facebookAccessToken = args.getString(KEY_FACEBOOK_ACCESS_TOKEN);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Show terms for pure email/password registration
        if (!isFacebookRegistration) mTermsAndConditions.setVisibility(View.VISIBLE);
        // Runs after the terms visibility has been set.
        populateFields();
    }

    private void populateFields() {
        // In Facebook mode the whole password layout is hidden and the email input is not
        // prefilled; otherwise only non-empty values are written, leaving the inputs as laid out.
        if (isFacebookRegistration)  mPasswordLayout.setVisibility(View.GONE);
        else {
            if (!TextUtils.isEmpty(password)) mPasswordEditText.setText(password);
            if (!TextUtils.isEmpty(email)) mEmailEditText.setText(email);
        }
    }

    @Override
    protected void injectDependencies(UIComponent component) {
        component.inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_register_email_and_password;
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    /**
     * Only clears errors set directly on the inputs; the messages from showEmailError and
     * showPasswordError go through the error behaviour instead.
     */
    @Override
    public void clearErrors() {
        mEmailEditText.setError(null);
        mPasswordEditText.setError(null);
    }

    @Override
    public void showEmailError() {
        errorBehaviour.showError(getString(R.string.register_email_error));
    }

    @Override
    public void showPasswordError() {
        errorBehaviour.showError(getString(R.string.register_password_error));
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
    public void navigateToUsernameAndGender() {

        // The birthday goes through DateUtil.localizeToDefault before being passed on, and email
        // is the value read at the last Next click.
        if (isFacebookRegistration) {
            String localizedBirthday = DateUtil.localizeToDefault(birthday);
            RegisterUsernameAndGenderFragment fragment = RegisterUsernameAndGenderFragment.newFacebookInstance(facebookId, firstName, lastName, email,
                    gender, localizedBirthday, facebookAccessToken);
            showFragment(fragment, RegisterUsernameAndGenderFragment.TAG);
        } else {
            // Email registration forwards the typed email and the password read at the Next click.
            RegisterUsernameAndGenderFragment fragment = RegisterUsernameAndGenderFragment.newInstance(email, password);
            showFragment(fragment, RegisterUsernameAndGenderFragment.TAG);
        }
    }

    @Override
    public void showTermsError() {
        errorBehaviour.showError(getString(R.string.register_terms_error));

    }

    @Override
    public void showError(int messageResId, Object... args) {
        errorBehaviour.showError(messageResId, args);
    }

    @Override
    public void showError(String error) {
        errorBehaviour.showError(error);
    }
}

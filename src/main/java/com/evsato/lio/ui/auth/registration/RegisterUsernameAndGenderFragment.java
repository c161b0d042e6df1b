/*
 * Second step of registration: it collects a username, a birth date and a gender for either
 * email/password or Facebook sign-up. The factory methods pack arguments. onCreate copies them
 * into @State fields, and onViewCreated prefills gender and birth date from the Facebook profile.
 * Next hands the input to the presenter. The presenter calls submitRegistration once the username
 * is available, then calls navigateToMain or navigateToOnboarding after the account loads. The
 * nested DatePickerDialogFragment finds this fragment by TAG and delivers the chosen date to
 * onDateSet.
 */
package com.evsato.lio.ui.auth.registration;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.CompoundButtonCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.evsato.lio.AppApplication;
import com.evsato.lio.R;
import com.evsato.lio.ioc.UIComponent;
import com.evsato.lio.ui.BaseFragment;
import com.evsato.lio.ui.BasePresenter;
import com.evsato.lio.ui.common.behaviours.KeyboardBehaviour;
import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;
import com.evsato.lio.util.DateUtil;
import com.evsato.lio.util.EditTextUtil;

import icepick.State;

import java.util.Calendar;
import java.util.Locale;

/**
 * Implements OnDateSetListener so that the date picker dialog can report the selected date
 * straight to this fragment.
 */
public class RegisterUsernameAndGenderFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener, RegisterUsernameAndGenderView {
    /**
     * DatePickerDialogFragment looks this fragment up by TAG. That lookup only works if the
     * fragment was added under this tag.
     */
    public static final String TAG = RegisterUsernameAndGenderFragment.class.getSimpleName();
    /**
     * The argument keys are prefixed with the class name so they stay distinct within the
     * arguments Bundle.
     */
    private static final String KEY_EMAIL = "RegisterUsernameAndGenderFragment.KEY_EMAIL";
    private static final String KEY_PASSWORD = "RegisterUsernameAndGenderFragment.KEY_PASSWORD";
    private static final String KEY_FACEBOOK_ID = "RegisterUsernameAndGenderFragment.KEY_FACEBOOK_ID";
    private static final String KEY_FIRST_NAME = "RegisterUsernameAndGenderFragment.KEY_FIRST_NAME";
    private static final String KEY_LAST_NAME = "RegisterUsernameAndGenderFragment.KEY_LAST_NAME";
    private static final String KEY_GENDER = "RegisterUsernameAndGenderFragment.KEY_GENDER";
    private static final String KEY_BDAY = "RegisterUsernameAndGenderFragment.KEY_BDAY";
    private static final String KEY_IS_FACEBOOK_REGISTRATION = "RegisterUsernameAndGenderFragment.KEY_IS_FACEBOOK_REGISTRATION";
    /**
     * Holds the Facebook access token argument, despite its IS prefix.
     */
    private static final String KEY_IS_FACEBOOK_ACCESS_TOKEN = "RegisterUsernameAndGenderFragment.KEY_IS_FACEBOOK_ACCESS_TOKEN";

    @BindView(R.id.next_button)
    Button mNextButton;
    @BindView(R.id.etUser)
    TextInputEditText mUserNameEditText;
    @BindView(R.id.etBirthDate)
    TextInputEditText mBirthDateEditText;
    @BindView(R.id.terms_and_conditions)
    View mTermsAndConditions;
    @BindView(R.id.rbFemale)
    AppCompatRadioButton mFemaleButton;
    @BindView(R.id.rbMale)
    AppCompatRadioButton mMaleButton;

    /**
     * Filled by the injector when injectDependencies runs.
     */
    RegisterUsernameAndGenderPresenter presenter;
    WaitingBehaviour waitingBehaviour;
    KeyboardBehaviour keyboardBehaviour;
    ShowErrorBehaviour showErrorBehaviour;

    @State
    String mEmail;
    @State
    String mPassword;
    @State
    String mFacebookId;
    @State
    String mFirstName;
    @State
    String mLastName;
    @State
    String mGender;
    @State
    String mBirthDateFB;
    @State
    String mFacebookAccessToken;
    @State
    String username;
    @State
    String birthDate;
    @State
    boolean isFacebookAccount;


    public RegisterUsernameAndGenderFragment() {
        // Required empty public constructor
    }

    /**
     * Email/password path. The Facebook fields are not set, so they stay null after onCreate.
     */
    public static RegisterUsernameAndGenderFragment newInstance(String email, String password) {

        Bundle args = new Bundle();
        args.putString(KEY_EMAIL, email);
        args.putString(KEY_PASSWORD, password);
        args.putBoolean(KEY_IS_FACEBOOK_REGISTRATION, false);

        RegisterUsernameAndGenderFragment fragment = new RegisterUsernameAndGenderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Facebook path. No password is stored, so mPassword stays null and registerAccount receives a
     * null password.
     */
    public static RegisterUsernameAndGenderFragment newFacebookInstance(String id, String firstName, String lastName, String email, String gender, String birthday, String accessToken) {
        Bundle args = new Bundle();

        args.putString(KEY_EMAIL, email);
        args.putString(KEY_FACEBOOK_ID, id);
        args.putString(KEY_FIRST_NAME, firstName);
        args.putString(KEY_LAST_NAME, lastName);
        args.putString(KEY_GENDER, gender);
        args.putString(KEY_BDAY, birthday);
        args.putString(KEY_IS_FACEBOOK_ACCESS_TOKEN, accessToken);
        args.putBoolean(KEY_IS_FACEBOOK_REGISTRATION, true);

        RegisterUsernameAndGenderFragment fragment = new RegisterUsernameAndGenderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Arguments must be present, so the fragment has to be built through one of the factories.
        // A missing flag reads as false, which selects the email path.
        isFacebookAccount = args.getBoolean(KEY_IS_FACEBOOK_REGISTRATION);

        // Only the fields for the chosen path are read. The others stay null.
        if (isFacebookAccount) {
            mFacebookId = args.getString(KEY_FACEBOOK_ID);
            mFirstName = args.getString(KEY_FIRST_NAME);
            mLastName = args.getString(KEY_LAST_NAME);
            mGender = args.getString(KEY_GENDER);
            mBirthDateFB = args.getString(KEY_BDAY);
            mFacebookAccessToken = args.getString(KEY_IS_FACEBOOK_ACCESS_TOKEN);
        } else {
            mPassword = args.getString(KEY_PASSWORD);
        }

        // Both paths set the email.
        mEmail = args.getString(KEY_EMAIL);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mNextButton.setEnabled(true);

        // The terms block is shown only for Facebook sign-up. Otherwise it keeps its layout
        // default.
        if (isFacebookAccount) {
            mTermsAndConditions.setVisibility(View.VISIBLE);
        }

        // Tints both radio buttons with the same color state list so their checked and unchecked
        // looks match.
        CompoundButtonCompat.setButtonTintList(mFemaleButton, ContextCompat.getColorStateList(getActivity(), R.color.color_control_normal_active));
        CompoundButtonCompat.setButtonTintList(mMaleButton, ContextCompat.getColorStateList(getActivity(), R.color.color_control_normal_active));

        // Prefill runs here because the bound views only exist after onViewCreated.
        if (isFacebookAccount) {
            checkGenderFromFacebook();
            fillBirthDateFromFacebook();
        }
    }

    /**
     * Copies the Facebook birthday into the field when it is non-empty, unless DateUtil reports it
     * as both a month-day and a year form.
     */
    private void fillBirthDateFromFacebook() {
        if (!TextUtils.isEmpty(mBirthDateFB) && (!DateUtil.isMonthDay(mBirthDateFB) || !DateUtil.isYear(mBirthDateFB))) {
            mBirthDateEditText.setText(mBirthDateFB);
        }
    }

    /**
     * Only the exact string "male" checks the male button. Any other non-empty value, such as
     * "female" or "Male", checks female. An empty or null gender leaves both buttons unchecked.
     */
    private void checkGenderFromFacebook() {
        if (!TextUtils.isEmpty(mGender)) {
            if (mGender.equals("male")) {
                mMaleButton.setChecked(true);
            } else {
                mFemaleButton.setChecked(true);
            }
        }
    }

    @Override
    protected void configureActionBar(ActionBar actionBar) {
        actionBar.setTitle(R.string.register_welcome);
        actionBar.show();
    }

    @Override
    protected void injectDependencies(UIComponent component) {
        component.inject(this);
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_username_and_gender;
    }

    /**
     * Opens the terms URL from resources in whatever app handles ACTION_VIEW.
     */
    @OnClick(R.id.tvTermsOfUse)
    public void onTermsViewRequest() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getContext().getString(R.string.url_terms_conditions)));
        startActivity(intent);
    }

    @OnClick(R.id.etBirthDate)
    public void onBirthDateClicked() {
        // The picker opens for email sign-up, or when the Facebook birthday is empty or shorter
        // than 10 characters. For example, a 5-character value opens it, while a 10-character
        // value keeps the prefilled text.
        if (!isFacebookAccount || TextUtils.isEmpty(mBirthDateFB) || mBirthDateFB.length() < 10) {
            DialogFragment dialogFragment = new DatePickerDialogFragment();
            dialogFragment.show(getFragmentManager(), "datePicker");
        }
    }

    @OnClick(R.id.next_button)
    public void onNextClicked() {
        // The username is kept in @State. The birth date goes into a local variable, so the
        // birthDate field is not updated here.
        username = mUserNameEditText.getText().toString();
        String birthDate = mBirthDateEditText.getText().toString();

        // The result arrives later. On success it comes through submitRegistration; otherwise it
        // comes through one of the error methods.
        presenter.verifyInput(username, birthDate);
    }

    @OnFocusChange(R.id.etUser)
    public void onFocusChanged(boolean f) {
        // The soft keyboard is hidden only when the username field loses focus.
        if (!f) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mUserNameEditText.getWindowToken(), 0);
        }
    }

    @Override
    public void submitRegistration(String username, String birthDate) {
        // Gender stays null when neither button is checked. The female button is checked first.
        String gender = null;

        if (mFemaleButton.isChecked()) {
            gender = "female";
        } else if (mMaleButton.isChecked()) {
            gender = "male";
        }

        // mPassword is null on the Facebook path. The birth date passed on is the one the
        // presenter already converted to ISO format.
        presenter.registerAccount(mEmail, username, mPassword, gender, birthDate);
    }

    @Override
    public void showUsernameError() {
        // Shows an inline error on the username field rather than a toast.
        EditTextUtil.showError(mUserNameEditText, getString(R.string.register_invalid_user), getContext());
    }

    @Override
    public void showUnavailableUsernameError() {
        Toast.makeText(getActivity(), getString(R.string.register_invalid_username_on_server), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showInvalidBirthDateError() {
        Toast.makeText(getActivity(), getString(R.string.register_invalid_birth_date), Toast.LENGTH_LONG).show();
    }

    @Override
    public void navigateToMain() {
        // Progress is hidden before leaving the screen, so the indicator does not outlive it. The
        // new account is activated with the mailed code (or skipped) before discover opens.
        hideProgress();
        showFragment(ActivateAccountFragment.newInstance(), ActivateAccountFragment.TAG);
    }

    @Override
    public void navigateToOnboarding() {
        // Progress is hidden before the app hands off to onboarding.
        hideProgress();
        AppApplication.openOnboarding(getActivity());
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
    public void showError(int messageId, Object... args) {
        showErrorBehaviour.showError(messageId, args);
    }

    @Override
    public void showError(String message) {
        showErrorBehaviour.showError(message);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The picker's month is zero-based. The text is formatted with the default locale, which
        // the presenter also uses to parse it back.
        mBirthDateEditText.setText(DateUtil.formatDate(year, month, day, Locale.getDefault()));
    }

    @Override
    public Context getContext() {
        // Returns the application context. This needs the fragment to be attached, because
        // getActivity() must be non-null.
        return getActivity().getApplicationContext();
    }

    /**
     * Static so the framework can recreate it without an outer fragment instance.
     */
    @Instrumented
    public static class DatePickerDialogFragment extends DialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Today's date, used to derive the latest allowed birth date.
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            // Latest selectable date is 18 years before today
            int maxDateYear = year - 18;

            // Used as the date-set listener. If no fragment is found under TAG, the listener is
            // null and the picked date is not delivered.
            RegisterUsernameAndGenderFragment registerFragment = (RegisterUsernameAndGenderFragment) getActivity().getSupportFragmentManager().findFragmentByTag(TAG);
            // The limit is today's day and month, 18 years back. For example, if the current year
            // is Y, no date after that day in year Y−18 can be chosen.
            long maxDate = DateUtil.toMillis(maxDateYear, month, day);
            // The dialog opens on that limit date.
            final DatePickerDialog dialog = new DatePickerDialog(getContext(), R.style.CustomLollipopDatePicker, registerFragment, maxDateYear, month, day);
            dialog.getDatePicker().setMaxDate(maxDate);
            // The buttons are coloured only once the dialog is shown, because getButton has
            // nothing to return before then.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getActivity(), R.color.button_secondary_pressed));
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getActivity(), R.color.lightBlue));
                }
            });
            return dialog;
        }
    }
}

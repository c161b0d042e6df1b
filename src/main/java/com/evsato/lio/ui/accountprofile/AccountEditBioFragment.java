/*
 * Lets the user edit the account bio. The current text arrives through fragment arguments and
 * fills the edit field, or becomes its hint when it equals the empty-bio placeholder string. The
 * field gets focus with the keyboard shown, and a counter of characters left out of 500 updates as
 * the user types. Close hides the keyboard and pops the back stack. Done hands the text to the
 * presenter, which drives the screen back through the AccountEditBioView methods: progress,
 * disabled buttons, then either going back or an error. Plain fields are filled by the member
 * injector and annotated ones by the view binder.
 */
package com.evsato.lio.ui.accountprofile;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evsato.lio.R;
import com.evsato.lio.ioc.UIComponent;
import com.evsato.lio.ui.BaseFragment;
import com.evsato.lio.ui.BasePresenter;
import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;

public class AccountEditBioFragment extends BaseFragment implements AccountEditBioView {
    public static final String CANONICAL_NAME = AccountEditBioFragment.class.getCanonicalName();
    private static final String TEXT_TO_EDIT_KEY = "text_to_edit";

    ShowErrorBehaviour errorBehaviour;
    WaitingBehaviour waitingBehaviour;

    AccountEditBioPresenter presenter;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.descriptionEdit)
    EditText descriptionEdit;
    @BindView(R.id.wordCounter)
    TextView wordCounter;

    @BindView(R.id.closeButton)
    ImageButton closeButton;

    @BindView(R.id.doneButton)
    Button doneButton;

    private String textToEdit;

    /**
     * The text travels in the argument bundle rather than a field, so the framework restores it
     * when the fragment is re-created; onCreate reads it back.
     */
    public static AccountEditBioFragment newInstance(String textToEdit) {

        AccountEditBioFragment fragment = new AccountEditBioFragment();
        Bundle args = new Bundle();
        args.putString(TEXT_TO_EDIT_KEY, textToEdit);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be built through newInstance: without arguments getArguments() returns
        // null and this line throws.
        textToEdit = getArguments().getString(TEXT_TO_EDIT_KEY);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // textToEdit must be non-null here. A placeholder bio is shown only as a hint, so the
        // field starts empty and pressing Done saves an empty string rather than the placeholder
        // text.
        if (textToEdit.equals(getString(R.string.bio_empty))) {
            descriptionEdit.setHint(textToEdit);
        } else {
            descriptionEdit.setText(textToEdit);
        }
        toolbarTitle.setText(getText(R.string.edit_bio_title));
        // The initial count uses the length of the field's text, e.g. a 120-character bio shows
        // 380.
        wordCounter.setText(String.valueOf(remainingWords(descriptionEdit.length())));

        descriptionEdit.requestFocus();
        // SRC_IN keeps the background drawable's shape but repaints it in the bio underline
        // colour.
        descriptionEdit.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.bio_underline_color), PorterDuff.Mode.SRC_IN);
        // showSoftInput targets the focused view, which is why requestFocus runs first.
        getInputMethodManager().showSoftInput(descriptionEdit, InputMethodManager.SHOW_IMPLICIT);

        // Only afterTextChanged does work. The count is not clamped, so 501 characters shows -1.
        descriptionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                wordCounter.setText(String.valueOf(remainingWords(editable.length())));
            }
        });
    }

    @Override
    protected void configureActionBar(ActionBar actionBar) {
        actionBar.setTitle(R.string.edit_bio_title);
    }

    @Override
    protected void injectDependencies(UIComponent component) {
        component.inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_edit_bio;
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void showError(int resId, Object... formatArgs) {
        // This overload also hides progress, so a failed save clears the spinner; the String
        // overload leaves progress as it is.
        errorBehaviour.showError(resId, formatArgs);
        hideProgress();
    }

    @Override
    public void showError(String message) {
        errorBehaviour.showError(message);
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
    public void goBack() {
        // Unlike close(), going back after a save does not hide the keyboard first.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void disableButtons() {
        // Called by the presenter at the start of a save so further taps cannot send the bio
        // again; nothing in this class enables the buttons again.
        doneButton.setEnabled(false);
        closeButton.setEnabled(false);
    }

    private void hideKeyboard() {
        // A flag of 0 hides the keyboard however it was opened.
        getInputMethodManager().hideSoftInputFromWindow(descriptionEdit.getWindowToken(),0);
    }

    private InputMethodManager getInputMethodManager() {
        return (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Takes a character length: 0 gives 500, 500 gives 0, and anything longer goes negative.
     */
    private int remainingWords(int descriptionLength) {
        return 500 - descriptionLength;
    }

    @OnClick(R.id.closeButton)
    public void close() {
        hideKeyboard();
        // Edits are dropped: nothing reaches the presenter on close.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @OnClick(R.id.doneButton)
    public void done() {
        // The raw field text is sent as is, including an empty string when the field holds only
        // the hint.
        presenter.saveBio(descriptionEdit.getText().toString());
    }
}

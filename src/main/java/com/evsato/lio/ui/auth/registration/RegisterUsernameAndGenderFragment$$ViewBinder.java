/*
 * Wires the fragment's layout to its fields and handlers using ButterKnife. bind() looks up each
 * required view by id, casts it to the field's type, and attaches click or focus listeners that
 * call the fragment's handler methods. Every view that gets a listener is recorded in an
 * InnerUnbinder. unbind() later nulls the fields and removes those listeners. A second unbind()
 * call fails.
 */
package com.evsato.lio.ui.auth.registration;

import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evsato.lio.R;

public class RegisterUsernameAndGenderFragment$$ViewBinder<T extends RegisterUsernameAndGenderFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each view carrying a listener can be
    // stored on it for removal in clearBindings.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted description if the id is not in the layout. castView
    // then checks that the view has the field's type.
    target.mFemaleButton = (AppCompatRadioButton) finder.castView(
        (View) finder.findRequiredView(source, R.id.rbFemale, "field 'mFemaleButton'"), R.id.rbFemale, "field 'mFemaleButton'");
    target.mMaleButton = (AppCompatRadioButton) finder.castView(
        (View) finder.findRequiredView(source, R.id.rbMale, "field 'mMaleButton'"), R.id.rbMale, "field 'mMaleButton'");
    View view;
    // A single lookup serves both the field and the click handler, which is why the description
    // names both.
    view = (View) finder.findRequiredView(source, R.id.next_button, "field 'mNextButton' and method 'onNextClicked'");
    target.mNextButton = (Button) finder.castView(view, R.id.next_button, "field 'mNextButton'");
    unbinder.nextButtonView = view;
    // ButterKnife's debouncing listener filters out rapid repeated taps, so a double tap does not
    // call onNextClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.etUser, "field 'mUserNameEditText' and method 'onFocusChanged'");
    target.mUserNameEditText = (TextInputEditText) finder.castView(view, R.id.etUser, "field 'mUserNameEditText'");
    unbinder.usernameView = view;
    // Only the focus flag is forwarded. The fragment decides what to do when focus is lost.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChanged(hasFocus);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.etBirthDate, "field 'mBirthDateEditText' and method 'onBirthDateClicked'");
    target.mBirthDateEditText = (TextInputEditText) finder.castView(view, R.id.etBirthDate, "field 'mBirthDateEditText'");
    unbinder.birthDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBirthDateClicked();
      }
    });
    // The terms container is bound as a plain View with no listener. The tappable link is
    // tvTermsOfUse, which gets a click handler but no field.
    target.mTermsAndConditions = (View) finder.findRequiredView(source, R.id.terms_and_conditions, "field 'mTermsAndConditions'");
    view = (View) finder.findRequiredView(source, R.id.tvTermsOfUse, "method 'onTermsViewRequest'");
    unbinder.termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTermsViewRequest();
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to return a richer unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the target and the four views whose listeners must be removed. A null target marks the
   * bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends RegisterUsernameAndGenderFragment> implements Unbinder {
    private T target;

    View nextButtonView;

    View usernameView;

    View birthDateView;

    View termsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a double unbind. A repeated call throws instead of dereferencing the nulled
      // target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }

    /**
     * Removing the listeners stops the detached views from calling back into a fragment whose view
     * is gone. Nulling the fields releases the views.
     */
    protected void clearBindings(T target) {
      target.mFemaleButton = null;
      target.mMaleButton = null;
      nextButtonView.setOnClickListener(null);
      target.mNextButton = null;
      usernameView.setOnFocusChangeListener(null);
      target.mUserNameEditText = null;
      birthDateView.setOnClickListener(null);
      target.mBirthDateEditText = null;
      target.mTermsAndConditions = null;
      termsView.setOnClickListener(null);
    }
  }
}

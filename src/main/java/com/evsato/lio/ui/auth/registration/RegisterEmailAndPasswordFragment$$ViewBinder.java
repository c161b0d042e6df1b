/*
 * Binds the registration form's views to the fragment: the password and email inputs, the password
 * layout, the next button and the terms container become fragment fields, and listeners forward
 * focus changes and clicks to its handlers. Both inputs share the fragment's onFocusChanged
 * handler. The returned unbinder remembers the views that got listeners so unbind can detach them
 * and null the fragment's fields; a second unbind throws.
 */
package com.evsato.lio.ui.auth.registration;

import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evsato.lio.R;

public class RegisterEmailAndPasswordFragment$$ViewBinder<T extends RegisterEmailAndPasswordFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131624188, "field 'mPasswordEditText' and method 'onFocusChanged'");
    target.mPasswordEditText = finder.<TextInputEditText>castView(view, 2131624188, "field 'mPasswordEditText'");
    unbinder.passwordView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p1);
      }
    });
    // The password layout and the terms container get no listener, so the unbinder keeps no view
    // for them and only nulls the fields.
    view = finder.findRequiredView(source, 2131624230, "field 'mPasswordLayout'");
    target.mPasswordLayout = view;
    // The email input is looked up with R.id.email, and the cast uses the same id for its error
    // message.
    view = finder.findRequiredView(source, R.id.email, "field 'mEmailEditText' and method 'onFocusChanged'");
    target.mEmailEditText = finder.<TextInputEditText>castView(view, R.id.email, "field 'mEmailEditText'");
    unbinder.emailView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p1);
      }
    });
    view = finder.findRequiredView(source, 2131624231, "field 'mNextButton' and method 'onNextClicked'");
    target.mNextButton = finder.<Button>castView(view, 2131624231, "field 'mNextButton'");
    unbinder.nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNextClicked();
      }
    });
    view = finder.findRequiredView(source, 2131624366, "field 'mTermsAndConditions'");
    target.mTermsAndConditions = view;
    // This clickable view is separate from the terms container; only its click is bound and no
    // fragment field is set for it.
    view = finder.findRequiredView(source, 2131624367, "method 'onTermsViewRequest'");
    unbinder.termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTermsViewRequest();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RegisterEmailAndPasswordFragment> implements Unbinder {
    private T fragment;

    View passwordView;
    View emailView;
    View nextButtonView;
    View termsView;

    protected InnerUnbinder(T target) {
      this.fragment = target;
    }

    /**
     * Nulling fragment after the first call makes any later call throw.
     */
    @Override public final void unbind() {
      if (fragment == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbindViews(fragment);
      fragment = null;
    }

    /**
     * Clears each listener on the stored view and nulls all five fields that bind assigned.
     */
    protected void unbindViews(T target) {
      passwordView.setOnFocusChangeListener(null);
      target.mPasswordEditText = null;
      target.mPasswordLayout = null;
      emailView.setOnFocusChangeListener(null);
      target.mEmailEditText = null;
      nextButtonView.setOnClickListener(null);
      target.mNextButton = null;
      target.mTermsAndConditions = null;
      termsView.setOnClickListener(null);
    }
  }
}

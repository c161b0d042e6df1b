/*
 * Wires the activation screen's views to the fragment by looking up four required views by id,
 * storing the activate button in the fragment, and attaching click, focus and text listeners that
 * call the fragment's handlers. The click listeners are debouncing ones. The returned unbinder
 * keeps each view and the text watcher so it can detach them later, and it may be unbound only
 * once per bind.
 */
package com.evsato.lio.ui.auth.registration;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ActivateAccountFragment$$ViewBinder<T extends ActivateAccountFragment> implements ViewBinder<T> {
  /**
   * Each findRequiredView fails if the id is absent from source, and its description names the
   * field or method that needed the view.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131624168, "field 'mActivateButton' and method 'onActivate'");
    target.mActivateButton = finder.<Button>castView(view, 2131624168, "field 'mActivateButton'");
    unbinder.activateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onActivate();
      }
    });
    view = finder.findRequiredView(source, 2131624169, "method 'onResendCode'");
    unbinder.resendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onResendCode();
      }
    });
    view = finder.findRequiredView(source, 2131624166, "method 'onSkip'");
    unbinder.skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSkip();
      }
    });
    // The code input gets both a focus listener and a text watcher; only onTextChanged forwards
    // anything, passing the whole current text after each edit. The watcher is stored on the
    // unbinder because removing it needs the same instance.
    view = finder.findRequiredView(source, 2131624167, "method 'onFocusChanged' and method 'onActivationTextChanged'");
    unbinder.activationCodeView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p1);
      }
    });
    ((TextView) view).addTextChangedListener(unbinder.activationCodeTextWatcher = new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onActivationTextChanged(p0);
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

      }

      @Override public void afterTextChanged(Editable p0) {

      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ActivateAccountFragment> implements Unbinder {
    private T fragment;

    View activateButtonView;
    View resendCodeView;
    View skipView;
    View activationCodeView;

    TextWatcher activationCodeTextWatcher;

    protected InnerUnbinder(T target) {
      this.fragment = target;
    }

    /**
     * The fragment reference doubles as the bound flag: it is nulled after the first unbind, so a
     * second call throws instead of clearing listeners twice.
     */
    @Override public final void unbind() {
      if (fragment == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbindViews(fragment);
      fragment = null;
    }

    /**
     * Detaches every listener set in bind and nulls mActivateButton, the only field bind assigned,
     * so the fragment keeps no view reference after its view is gone.
     */
    protected void unbindViews(T target) {
      activateButtonView.setOnClickListener(null);
      target.mActivateButton = null;
      resendCodeView.setOnClickListener(null);
      skipView.setOnClickListener(null);
      activationCodeView.setOnFocusChangeListener(null);
      ((TextView) activationCodeView).removeTextChangedListener(activationCodeTextWatcher);
      activationCodeTextWatcher = null;
    }
  }
}

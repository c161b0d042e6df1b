/*
 * Binds LoginFragment's email and password fields and its register, login and forgot-password
 * buttons, and wires their listeners. Focus changes on both fields go to onFocusChanged, editor
 * actions on the password field go to onEditorAction, and each button's clicks go to its handler.
 * Every bound view is saved on the returned InnerUnbinder so unbind can remove its listeners and
 * null the fragment's fields. Missing views make findRequiredView throw, and a binding can be
 * unbound only once.
 */
package com.evsato.lio.ui.auth.login;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evsato.lio.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // One lookup serves both the field and the focus listener; the view is also saved for unbind.
    view = finder.findRequiredView(source, R.id.email, "field 'emailView' and method 'onFocusChanged'");
    target.emailView = finder.castView(view, R.id.email, "field 'emailView'");
    unbinder.emailFieldView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChanged(v, hasFocus);
      }
    });
    view = finder.findRequiredView(source, R.id.password, "field 'passwordView', method 'onEditorAction', and method 'onFocusChanged'");
    target.passwordView = finder.castView(view, R.id.password, "field 'passwordView'");
    unbinder.passwordFieldView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The fragment's return value tells the TextView whether the action was consumed; false
        // lets the default handling run.
        return target.onEditorAction(v, actionId, event);
      }
    });
    // The password field shares onFocusChanged with the email field.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChanged(v, hasFocus);
      }
    });
    // View id signinButton fills the registerButton field and its clicks call onRegisterClicked.
    view = finder.findRequiredView(source, R.id.signinButton, "field 'registerButton' and method 'onRegisterClicked'");
    target.registerButton = finder.castView(view, R.id.signinButton, "field 'registerButton'");
    unbinder.registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRegisterClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'onSignInClicked'");
    target.loginButton = finder.castView(view, R.id.login_button, "field 'loginButton'");
    unbinder.loginView = view;
    // Debounced like the other buttons, so a quick double tap triggers onSignInClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignInClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.forgot_password_button, "field 'forgotButton' and method 'onForgotPasswordClicked'");
    target.forgotButton = finder.castView(view, R.id.forgot_password_button, "field 'forgotButton'");
    unbinder.forgotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgotPasswordClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LoginFragment> implements Unbinder {
    private T target;

    View emailFieldView;

    View passwordFieldView;

    View registerView;

    View loginView;

    View forgotView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Guards against unbinding the same binding twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The password field has two listeners, editor and focus, and both are cleared before the
     * field reference is dropped.
     */
    protected void unbind(T target) {
      emailFieldView.setOnFocusChangeListener(null);
      target.emailView = null;
      ((TextView) passwordFieldView).setOnEditorActionListener(null);
      passwordFieldView.setOnFocusChangeListener(null);
      target.passwordView = null;
      registerView.setOnClickListener(null);
      target.registerButton = null;
      loginView.setOnClickListener(null);
      target.loginButton = null;
      forgotView.setOnClickListener(null);
      target.forgotButton = null;
    }
  }
}

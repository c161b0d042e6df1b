/*
 * Binds the menu dialog's four TextViews by id into the fragment. It also attaches debounced click
 * listeners on the facebook and cancel views that call the fragment's onFacebookClick and
 * onCancelClick. The returned InnerUnbinder keeps those two clickable views, so unbind can detach
 * their listeners and null every bound field. Unbinding a second time throws
 * IllegalStateException.
 */
package com.evsato.lio.ui.accountprofile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MenuDialogFragment$$ViewBinder<T extends MenuDialogFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // found, ready for removing its listener later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.firstOption = finder.castView(finder.findRequiredView(source, 2131624140, "field 'firstOption'"), 2131624140, "field 'firstOption'");
    View view;
    view = finder.findRequiredView(source, 2131624142, "field 'facebookOption' and method 'onFacebookClick'");
    target.facebookOption = finder.castView(view, 2131624142, "field 'facebookOption'");
    unbinder.facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFacebookClick();
      }
    });
    target.secondOption = finder.castView(finder.findRequiredView(source, 2131624141, "field 'secondOption'"), 2131624141, "field 'secondOption'");
    view = finder.findRequiredView(source, 2131624143, "field 'cancel' and method 'onCancelClick'");
    target.cancel = finder.castView(view, 2131624143, "field 'cancel'");
    unbinder.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MenuDialogFragment> implements Unbinder {
    private T target;

    View facebookView;

    View cancelView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a finished unbind, so a repeated call fails instead of touching fields
      // that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    protected void unbindFields(T target) {
      target.firstOption = null;
      // Listeners are removed through the views held on the unbinder, so this step does not depend
      // on the fragment fields being nulled in the same pass.
      facebookView.setOnClickListener(null);
      target.facebookOption = null;
      target.secondOption = null;
      cancelView.setOnClickListener(null);
      target.cancel = null;
    }
  }
}

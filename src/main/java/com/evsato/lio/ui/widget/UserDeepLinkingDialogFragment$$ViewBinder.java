/*
 * Binds the dialog's views into the fragment's fields and routes clicks on the close button to
 * onClose, then returns an unbinder that undoes both. bind looks up each view in source through
 * the Finder, casts it, and stores it on the target; findRequiredView reports a missing view using
 * the quoted field description. The returned InnerUnbinder keeps the target and the close button
 * view, so unbind only works after bind, and only once.
 */
package com.evsato.lio.ui.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class UserDeepLinkingDialogFragment$$ViewBinder<T extends UserDeepLinkingDialogFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the close button view can be recorded on it
    // during binding.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131624129, "field 'userImageIV'");
    target.userImageIV = finder.castView(view, 2131624129, "field 'userImageIV'");
    view = finder.findRequiredView(source, 2131624130, "field 'userNameTV'");
    target.userNameTV = finder.castView(view, 2131624130, "field 'userNameTV'");
    view = finder.findRequiredView(source, 2131624131, "field 'descriptionTV'");
    target.descriptionTV = finder.castView(view, 2131624131, "field 'descriptionTV'");
    view = finder.findRequiredView(source, 2131624133, "field 'followingCountTV'");
    target.followingCountTV = finder.castView(view, 2131624133, "field 'followingCountTV'");
    view = finder.findRequiredView(source, 2131624132, "field 'followersCountTV'");
    target.followersCountTV = finder.castView(view, 2131624132, "field 'followersCountTV'");
    view = finder.findRequiredView(source, 2131624134, "field 'actionButtonTV'");
    target.actionButtonTV = finder.castView(view, 2131624134, "field 'actionButtonTV'");
    view = finder.findRequiredView(source, 2131624135, "field 'closeBtn' and method 'onClose'");
    target.closeBtn = finder.castView(view, 2131624135, "field 'closeBtn'");
    // Keeping the close button view here lets clearFields remove the click listener set just
    // below.
    unbinder.rootView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a double tap calls onClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
    view = finder.findRequiredView(source, 2131624179, "field 'progressBar'");
    target.progressBar = finder.castView(view, 2131624179, "field 'progressBar'");
    return unbinder;
  }

  /**
   * Subclasses of this binder can override this to supply their own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends UserDeepLinkingDialogFragment> implements Unbinder {
    private T target;

    View rootView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after clearing, this guard makes a second unbind fail instead of
      // clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.userImageIV = null;
      target.userNameTV = null;
      target.descriptionTV = null;
      target.followingCountTV = null;
      target.followersCountTV = null;
      target.actionButtonTV = null;

      // Dropping the listener releases the anonymous class that holds a reference to the target.
      rootView.setOnClickListener(null);
      target.closeBtn = null;
      target.progressBar = null;
    }
  }
}

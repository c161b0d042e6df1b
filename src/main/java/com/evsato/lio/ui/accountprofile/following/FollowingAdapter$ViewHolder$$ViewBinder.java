/*
 * Binds the three views of one following-list row by id into a FollowingAdapter.ViewHolder. It
 * returns an unbinder that nulls them again; no click listeners are attached here, so unbinding
 * only clears fields.
 */
package com.evsato.lio.ui.accountprofile.following;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class FollowingAdapter$ViewHolder$$ViewBinder<T extends FollowingAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup is required, so binding throws if the row layout lacks any of the three views.
    target.username = finder.castView(finder.findRequiredView(source, 2131624159, "field 'username'"), 2131624159, "field 'username'");
    target.description = finder.castView(finder.findRequiredView(source, 2131624161, "field 'description'"), 2131624161, "field 'description'");
    target.userImageView = finder.castView(finder.findRequiredView(source, 2131624158, "field 'userImageView'"), 2131624158, "field 'userImageView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FollowingAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, which is how a repeated call is detected and
      // rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    protected void unbindFields(T target) {
      target.username = null;
      target.description = null;
      target.userImageView = null;
    }
  }
}

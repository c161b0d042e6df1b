/*
 * Binds the fragment's single RecyclerView by id and returns an unbinder that nulls it. A second
 * unbind throws IllegalStateException because the unbinder drops its target after the first call.
 */
package com.evsato.lio.ui.accountprofile.following;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class FollowingListFragment$$ViewBinder<T extends FollowingListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The lookup is required, so binding throws if the layout lacks this view.
    target.mFollowingRecyclerView = finder.castView(finder.findRequiredView(source, 2131624181, "field 'mFollowingRecyclerView'"), 2131624181, "field 'mFollowingRecyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FollowingListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    protected void unbindFields(T target) {
      target.mFollowingRecyclerView = null;
    }
  }
}

/*
 * Binds the swipe refresh layout, recycler view and floating search view of
 * DirectPublishersFragment into its fields and returns an unbinder that clears them. bind must run
 * on the inflated view before the fragment touches those fields, and the fields are null again
 * after unbind.
 */
package com.evsato.lio.ui.inbox.publishers.direct;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.arlib.floatingsearchview.FloatingSearchView;

public class DirectPublishersFragment$$ViewBinder<T extends DirectPublishersFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the field description when a view is missing, so each of the
    // three lookups is a hard requirement of the layout.
    view = finder.findRequiredView(source, 2131624195, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.<SwipeRefreshLayout>castView(view, 2131624195, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, 2131624228, "field 'inboxRecyclerView'");
    target.inboxRecyclerView = finder.<RecyclerView>castView(view, 2131624228, "field 'inboxRecyclerView'");
    view = finder.findRequiredView(source, 2131624229, "field 'floatingSearchView'");
    target.floatingSearchView = finder.<FloatingSearchView>castView(view, 2131624229, "field 'floatingSearchView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DirectPublishersFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.swipeRefreshLayout = null;
      target.inboxRecyclerView = null;
      target.floatingSearchView = null;
    }
  }
}

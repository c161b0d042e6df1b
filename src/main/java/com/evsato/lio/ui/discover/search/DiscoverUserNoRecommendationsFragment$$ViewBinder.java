/*
 * Binds the no-recommendations fragment's view by looking up one required view by resource id and
 * routing its clicks to invokeSearch. The returned unbinder later detaches that listener, and it
 * may unbind only once.
 */
package com.evsato.lio.ui.discover.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class DiscoverUserNoRecommendationsFragment$$ViewBinder<T extends DiscoverUserNoRecommendationsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is a protected hook, so a subclass can return an unbinder with extra cleanup.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the layout lacks this id, and the description string names the
    // binding in that failure.
    view = finder.findRequiredView(source, 2131624342, "method 'invokeSearch'");
    unbinder.button = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not open search
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invokeSearch();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DiscoverUserNoRecommendationsFragment> implements Unbinder {
    private T target;

    View button;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      button.setOnClickListener(null);
    }
  }
}

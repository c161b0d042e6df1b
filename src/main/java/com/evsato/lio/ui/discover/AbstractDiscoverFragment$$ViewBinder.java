/*
 * Binds AbstractDiscoverFragment's recycler view and empty-state text by id for any subclass, and
 * returns an InnerUnbinder that nulls both fields when the fragment's views go away. Each lookup
 * fails if its view is missing, and unbind can run only once per bind.
 */
package com.evsato.lio.ui.discover;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AbstractDiscoverFragment$$ViewBinder<T extends AbstractDiscoverFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131624171, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, 2131624171, "field 'recyclerView'");
    view = finder.findRequiredView(source, 2131624173, "field 'emptyState'");
    target.emptyState = finder.castView(view, 2131624173, "field 'emptyState'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AbstractDiscoverFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind a second time throws, because target is cleared after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.recyclerView = null;
      target.emptyState = null;
    }
  }
}

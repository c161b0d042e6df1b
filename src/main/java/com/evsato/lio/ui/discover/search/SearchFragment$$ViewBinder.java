/*
 * Binds the search fragment's three views by resource id: the bottom progress bar, the results
 * list and the floating search view, each cast to its field's type. The returned unbinder clears
 * those fields and throws if asked to unbind twice.
 */
package com.evsato.lio.ui.discover.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.arlib.floatingsearchview.FloatingSearchView;

public class SearchFragment$$ViewBinder<T extends SearchFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each field uses a find-then-cast pair. findRequiredView fails for a missing id, and castView
    // fails if the view is not of the field's type.
    view = finder.findRequiredView(source, 2131624172, "field 'bottomProgressBar'");
    target.bottomProgressBar = finder.castView(view, 2131624172, "field 'bottomProgressBar'");
    view = finder.findRequiredView(source, 2131624240, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, 2131624240, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, 2131624229, "field 'mSearchView'");
    target.mSearchView = finder.castView(view, 2131624229, "field 'mSearchView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    /**
     * Setting the fields to null stops the fragment from holding the views after unbinding.
     */
    protected void unbindViews(T target) {
      target.bottomProgressBar = null;
      target.mRecyclerView = null;
      target.mSearchView = null;
    }
  }
}

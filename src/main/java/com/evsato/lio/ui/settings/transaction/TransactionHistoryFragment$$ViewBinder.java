/*
 * Connects a TransactionHistoryFragment to its layout. bind finds each required view by id and
 * casts it into bottomProgressBar, mRecyclerView or emptyState, and the returned unbinder nulls
 * those three fields. A second unbind throws, because the unbinder drops its target after the
 * first call.
 */
package com.evsato.lio.ui.settings.transaction;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class TransactionHistoryFragment$$ViewBinder<T extends TransactionHistoryFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131624172, "field 'bottomProgressBar'");
    // castView converts the found View to the field's declared type, here ProgressBar.
    target.bottomProgressBar = finder.castView(view, 2131624172, "field 'bottomProgressBar'");
    view = finder.findRequiredView(source, 2131624257, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, 2131624257, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, 2131624258, "field 'emptyState'");
    target.emptyState = finder.castView(view, 2131624258, "field 'emptyState'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TransactionHistoryFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Only fields are reset, since this binder attaches no listeners.
     */
    protected void clearFields(T target) {
      target.bottomProgressBar = null;
      target.mRecyclerView = null;
      target.emptyState = null;
    }
  }
}

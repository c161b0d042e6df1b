/*
 * Fills a TransactionViewHolder's three text fields from its item view. bind finds each required
 * view by id and casts it into transactionDesc, transactionDate or transactionCredits. The
 * unbinder nulls those fields once, and a second unbind throws IllegalStateException.
 */
package com.evsato.lio.ui.settings.transaction;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class TransactionAdapter$TransactionViewHolder$$ViewBinder<T extends TransactionAdapter.TransactionViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing view makes findRequiredView fail, and the field name appears in the message.
    view = finder.findRequiredView(source, 2131624308, "field 'transactionDesc'");
    target.transactionDesc = finder.castView(view, 2131624308, "field 'transactionDesc'");
    view = finder.findRequiredView(source, 2131624309, "field 'transactionDate'");
    target.transactionDate = finder.castView(view, 2131624309, "field 'transactionDate'");
    view = finder.findRequiredView(source, 2131624310, "field 'transactionCredits'");
    target.transactionCredits = finder.castView(view, 2131624310, "field 'transactionCredits'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TransactionAdapter.TransactionViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // target is cleared after the fields, so any later unbind is rejected by the check above.
      target = null;
    }

    protected void clearFields(T target) {
      target.transactionDesc = null;
      target.transactionDate = null;
      target.transactionCredits = null;
    }
  }
}

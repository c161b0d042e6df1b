/*
 * Binds OutboxFragment's recycler view from the inflated layout and returns an unbinder that sets
 * it back to null.
 */
package com.evsato.lio.ui.inbox.outbox;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class OutboxFragment$$ViewBinder<T extends OutboxFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Throws if source has no view with this id, naming outboxList in the message.
    target.outboxList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, 2131624197, "field 'outboxList'"), 2131624197, "field 'outboxList'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OutboxFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, since target is already null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);

      // Dropping target releases the fragment and marks the bindings as cleared.
      target = null;
    }

    protected void releaseViews(T target) {
      target.outboxList = null;
    }
  }
}

/*
 * Binds the three views of an outbox row to OutboxViewHolder fields and clears them again. bind
 * looks up each view by id in source, casts it to the field's type and assigns it. It returns an
 * unbinder that later nulls the same fields.
 */
package com.evsato.lio.ui.inbox.outbox;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;

public class OutboxAdapter$OutboxViewHolder$$ViewBinder<T extends OutboxAdapter.OutboxViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws if the id is missing from source, with the quoted field description
    // in the error.
    target.progressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, 2131624296, "field 'progressBar'"), 2131624296, "field 'progressBar'");
    target.image = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, 2131624297, "field 'image'"), 2131624297, "field 'image'");
    target.text = (TextView) finder.castView((View) finder.findRequiredView(source, 2131624298, "field 'text'"), 2131624298, "field 'text'");
    return unbinder;
  }

  /**
   * Overridable so a subclass can return an unbinder that releases extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OutboxAdapter.OutboxViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because the first call drops the target reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);

      target = null;
    }

    protected void releaseViews(T target) {
      target.progressBar = null;
      target.image = null;
      target.text = null;
    }
  }
}

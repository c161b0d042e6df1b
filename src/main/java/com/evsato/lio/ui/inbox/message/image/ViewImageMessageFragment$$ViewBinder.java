/*
 * Extends the parent binder so that the layout's message image view is bound to mImageView and
 * cleared again on unbind, with the parent's bindings and this one sharing a single unbinder.
 */
package com.evsato.lio.ui.inbox.message.image;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evsato.lio.R;
import com.evsato.lio.ui.inbox.message.AbstractViewMessageFragment$$ViewBinder;

public class ViewImageMessageFragment$$ViewBinder<T extends ViewImageMessageFragment> extends AbstractViewMessageFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    // findRequiredView throws if the layout has no view with this id, so any layout used by this
    // fragment must contain it.
    target.mImageView = finder.castView(finder.findRequiredView(source, R.id.messageImageView, "field 'mImageView'"), R.id.messageImageView, "field 'mImageView'");

    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ViewImageMessageFragment> extends AbstractViewMessageFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void clearFields(T target) {
      super.clearFields(target);

      // Runs after the parent clears its own fields, dropping the view reference once the views
      // are unbound.
      target.mImageView = null;
    }
  }
}

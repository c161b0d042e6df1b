/*
 * Connects an AboutFragment to its layout. bind looks up each required view by id and casts it
 * into the fragment's version and idClient fields, then attaches a long-click listener to the logo
 * that calls logoLongClicked. The returned unbinder keeps the logo view; on unbind it nulls both
 * fields and removes the listener.
 */
package com.evsato.lio.ui.settings.about;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AboutFragment$$ViewBinder<T extends AboutFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the view is missing; the string names the field for that error
    // message.
    view = finder.findRequiredView(source, 2131624164, "field 'version'");
    target.version = finder.castView(view, 2131624164, "field 'version'");
    view = finder.findRequiredView(source, 2131624163, "field 'idClient'");
    target.idClient = finder.castView(view, 2131624163, "field 'idClient'");
    view = finder.findRequiredView(source, 2131624162, "method 'logoLongClicked'");
    unbinder.logoView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The listener returns what logoLongClicked returns, which is true, so the long click
        // counts as handled.
        return target.logoLongClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AboutFragment> implements Unbinder {
    private T target;

    View logoView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.version = null;
      target.idClient = null;

      // logoView is kept only for this step, so the listener, which captures the fragment, is
      // detached from the view.
      logoView.setOnLongClickListener(null);
    }
  }
}

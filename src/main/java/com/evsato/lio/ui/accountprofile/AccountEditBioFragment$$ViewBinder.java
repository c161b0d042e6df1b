/*
 * Binds the bio editing fragment's views by id and wires its close and done buttons to the
 * fragment's close() and done() handlers. bind looks up each required view in the source and casts
 * it into the matching target field. For the two buttons it also keeps the view in the unbinder
 * and installs a debouncing click listener. The returned unbinder later nulls every field and
 * detaches both listeners. It works once only, because it forgets its target after the first
 * unbind.
 */
package com.evsato.lio.ui.accountprofile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evsato.lio.R;

public class AccountEditBioFragment$$ViewBinder<T extends AccountEditBioFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string only names the field in the error raised when the layout lacks this
    // id.
    view = finder.findRequiredView(source, R.id.toolbarTitle, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbarTitle, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.descriptionEdit, "field 'descriptionEdit'");
    target.descriptionEdit = finder.castView(view, R.id.descriptionEdit, "field 'descriptionEdit'");
    view = finder.findRequiredView(source, R.id.wordCounter, "field 'wordCounter'");
    target.wordCounter = finder.castView(view, R.id.wordCounter, "field 'wordCounter'");
    view = finder.findRequiredView(source, R.id.closeButton, "field 'closeButton' and method 'close'");
    target.closeButton = finder.castView(view, R.id.closeButton, "field 'closeButton'");
    // The button view is kept in the unbinder so its click listener can still be removed after the
    // target's closeButton field has been nulled.
    unbinder.closeButtonView = view;
    // The debouncing listener filters out rapid repeat taps, so one burst of clicks reaches
    // close() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.doneButton, "field 'doneButton' and method 'done'");
    target.doneButton = finder.castView(view, R.id.doneButton, "field 'doneButton'");
    unbinder.doneButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.done();
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own InnerUnbinder subtype with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AccountEditBioFragment> implements Unbinder {
    private T target;

    View closeButtonView;
    View doneButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call lands here and throws instead of
      // clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    /**
     * Listeners are removed through the saved views, not the target fields, so the order of
     * nulling and detaching does not matter.
     */
    protected void unbindFields(T target) {
      target.toolbarTitle = null;
      target.descriptionEdit = null;
      target.wordCounter = null;
      closeButtonView.setOnClickListener(null);
      target.closeButton = null;
      doneButtonView.setOnClickListener(null);
      target.doneButton = null;
    }
  }
}

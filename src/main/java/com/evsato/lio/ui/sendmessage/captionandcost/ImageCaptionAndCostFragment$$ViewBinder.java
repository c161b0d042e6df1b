/*
 * Wires the fragment to its layout. Each view is looked up by id through the Finder, cast into the
 * matching fragment field, and given a listener that forwards clicks or text changes to a fragment
 * method. Views that get a listener are also kept on the returned InnerUnbinder, whose unbind
 * detaches those listeners and clears the fragment fields. It works once per bind, because a
 * second unbind throws.
 */
package com.evsato.lio.ui.sendmessage.captionandcost;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ImageCaptionAndCostFragment$$ViewBinder<T extends ImageCaptionAndCostFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView raises an error quoting this description if the view is absent, so a layout
    // without this id fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, 2131624182, "field 'mSnapImageView' and method 'changeVisibilityCaption'");
    target.mSnapImageView = finder.castView(view, 2131624182, "field 'mSnapImageView'");
    unbinder.captionSnapView = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so a double
    // tap calls changeVisibilityCaption only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeVisibilityCaption();
      }
    });
    // The caption container only fills a field and gets no listener here, so the unbinder keeps no
    // reference to it and only nulls the field.
    target.captionContainer = finder.findRequiredView(source, 2131624198, "field 'captionContainer'");
    view = finder.findRequiredView(source, 2131624338, "field 'mDownloadButton' and method 'onDownload'");
    target.mDownloadButton = finder.castView(view, 2131624338, "field 'mDownloadButton'");
    unbinder.downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownload();
      }
    });
    // The caption field gets two bindings: a click that starts editing, and a text watcher that
    // copies each change into the fragment.
    view = finder.findRequiredView(source, 2131624199, "field 'editTextCaption', method 'onClickEdit', and method 'onMessageChanged'");
    target.editTextCaption = finder.castView(view, 2131624199, "field 'editTextCaption'");
    unbinder.editTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEdit();
      }
    });
    ((TextView) view).addTextChangedListener(unbinder.editTextWatcher = new TextWatcher() {
      // Only onTextChanged forwards anything, passing the whole current text to onMessageChanged;
      // the before and after callbacks do nothing.
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onMessageChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, 2131624231, "field 'nextButton' and method 'onNext'");
    target.nextButton = finder.castView(view, 2131624231, "field 'nextButton'");
    unbinder.nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
    // This view and the image view both call changeVisibilityCaption, so a tap on either one
    // reaches the presenter the same way.
    view = finder.findRequiredView(source, 2131624202, "method 'changeVisibilityCaption'");
    unbinder.changeVisibilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeVisibilityCaption();
      }
    });
    view = finder.findRequiredView(source, 2131624200, "method 'onFlipVertical'");
    unbinder.flipVerticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlipVertical();
      }
    });
    view = finder.findRequiredView(source, 2131624201, "method 'onFlipHorizontal'");
    unbinder.flipHorizontalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlipHorizontal();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps each view that got a listener, plus the text watcher, because removing them later needs
   * these exact objects.
   */
  protected static class InnerUnbinder<T extends ImageCaptionAndCostFragment> implements Unbinder {
    private T target;

    View captionSnapView;

    View downloadView;

    View editTextView;

    TextWatcher editTextWatcher;

    View nextView;

    View changeVisibilityView;

    View flipVerticalView;

    View flipHorizontalView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is cleared after the first unbind, so any later call
      // fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      captionSnapView.setOnClickListener(null);
      target.mSnapImageView = null;
      target.captionContainer = null;
      downloadView.setOnClickListener(null);
      target.mDownloadButton = null;
      // The watcher is removed by identity, which is why it was stored when it was added; it is
      // then dropped so the unbinder no longer holds it.
      editTextView.setOnClickListener(null);
      ((TextView) editTextView).removeTextChangedListener(editTextWatcher);
      editTextWatcher = null;
      target.editTextCaption = null;
      nextView.setOnClickListener(null);
      target.nextButton = null;
      changeVisibilityView.setOnClickListener(null);
      flipVerticalView.setOnClickListener(null);
      flipHorizontalView.setOnClickListener(null);
    }
  }
}

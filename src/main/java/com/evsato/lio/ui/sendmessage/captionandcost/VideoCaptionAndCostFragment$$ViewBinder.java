/*
 * Connects the fragment's view fields and handlers to the inflated layout, and returns an unbinder
 * that undoes this. bind looks up each required view by id and casts it into the matching fragment
 * field. It keeps the raw view in the unbinder and attaches a debouncing click listener that calls
 * the fragment method. The caption field also gets a TextWatcher that forwards every edit. The
 * unbinder works once: unbind removes the listeners and nulls the view fields, and a second call
 * throws.
 */
package com.evsato.lio.ui.sendmessage.captionandcost;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class VideoCaptionAndCostFragment$$ViewBinder<T extends VideoCaptionAndCostFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder holds its own reference to each view, so listeners can still be detached after
    // the fragment's fields are nulled.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from source, and the description string names
    // the field and methods in that error.
    view = (View) finder.findRequiredView((Object) source, 2131624203, "field 'mSnapVideoView' and method 'changeVisibilityCaption'");
    target.mSnapVideoView = (SurfaceView) finder.castView(view, 2131624203, "field 'mSnapVideoView'");
    unbinder.snapVideoView = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // handled, so a fast double tap calls changeVisibilityCaption only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.changeVisibilityCaption();
      }
    });
    target.captionContainer = (View) finder.findRequiredView((Object) source, 2131624198, "field 'captionContainer'");
    view = (View) finder.findRequiredView((Object) source, 2131624199, "field 'editTextCaption', method 'onClickEdit', and method 'onMessageChanged'");
    target.editTextCaption = (EditText) finder.castView(view, 2131624199, "field 'editTextCaption'");
    unbinder.editTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEdit();
      }
    });
    // Only onTextChanged forwards anything, so onMessageChanged sees every intermediate text. The
    // watcher is stored so unbindViews can remove this exact instance.
    unbinder.editTextViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onMessageChanged(text);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.editTextViewTextWatcher);
    view = (View) finder.findRequiredView((Object) source, 2131624338, "field 'mDownloadButton' and method 'onDownload'");
    target.mDownloadButton = (ImageView) finder.castView(view, 2131624338, "field 'mDownloadButton'");
    unbinder.downloadButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDownload();
      }
    });
    view = (View) finder.findRequiredView((Object) source, 2131624231, "field 'nextButton' and method 'onSend'");
    target.nextButton = (Button) finder.castView(view, 2131624231, "field 'nextButton'");
    unbinder.nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSend();
      }
    });
    // This view binds only a click and fills no fragment field; taps on it and on the video
    // surface both reach changeVisibilityCaption.
    view = (View) finder.findRequiredView((Object) source, 2131624202, "method 'changeVisibilityCaption'");
    unbinder.captionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.changeVisibilityCaption();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound views and the watcher so bind's listeners can be removed in one call.
   */
  protected static class InnerUnbinder<T extends VideoCaptionAndCostFragment> implements Unbinder {
    private T target;

    View snapVideoView;

    View editTextView;

    TextWatcher editTextViewTextWatcher;

    View downloadButtonView;

    View nextButtonView;

    View captionButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is nulled after the first unbind, so a second unbind
      // throws instead of touching detached views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * bind set no listener on captionContainer, so only its field is cleared. Each other view has
     * its click listener removed before the field is nulled.
     */
    protected void unbindViews(T target) {
      snapVideoView.setOnClickListener(null);
      target.mSnapVideoView = null;
      target.captionContainer = null;
      editTextView.setOnClickListener(null);
      ((TextView) editTextView).removeTextChangedListener(editTextViewTextWatcher);
      editTextViewTextWatcher = null;
      target.editTextCaption = null;
      downloadButtonView.setOnClickListener(null);
      target.mDownloadButton = null;
      nextButtonView.setOnClickListener(null);
      target.nextButton = null;
      captionButtonView.setOnClickListener(null);
    }
  }
}

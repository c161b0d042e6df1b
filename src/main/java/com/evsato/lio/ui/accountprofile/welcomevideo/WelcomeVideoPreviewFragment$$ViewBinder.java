/*
 * Binds WelcomeVideoPreviewFragment's preview surface, progress bar and send button, and routes
 * clicks on the send and close buttons to the fragment's handlers. bind looks up each view with
 * findRequiredView, which throws when the id is missing from the source. It returns an
 * InnerUnbinder that keeps the two clickable views, so unbind can remove their listeners and null
 * the fragment's view fields. A binding can be unbound only once; a second unbind throws.
 */
package com.evsato.lio.ui.accountprofile.welcomevideo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evsato.lio.R;

public class WelcomeVideoPreviewFragment$$ViewBinder<T extends WelcomeVideoPreviewFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.welcomeVideoPreview = finder.castView((View) finder.findRequiredView(source, R.id.welcomeVideoPreview, "field 'welcomeVideoPreview'"), R.id.welcomeVideoPreview, "field 'welcomeVideoPreview'");
    target.progressBar = finder.castView((View) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'");
    View view;
    // The send button is both a field and a click target, so one lookup fills the field and is
    // also kept on the unbinder for clearing its listener later.
    view = finder.findRequiredView(source, R.id.send_button, "field 'sendButton' and method 'onClickSend'");
    target.sendButton = finder.castView(view, R.id.send_button, "field 'sendButton'");
    unbinder.sendView = view;
    // DebouncingOnClickListener drops further clicks until its posted re-enable has run, so a
    // quick double tap reaches onClickSend once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSend();
      }
    });
    // The close button has no field in the fragment; only its view is kept, so unbind can remove
    // the listener.
    view = finder.findRequiredView(source, R.id.close_preview_button, "method 'onClickClosePreview'");
    unbinder.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClosePreview();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WelcomeVideoPreviewFragment> implements Unbinder {
    private T target;

    View sendView;

    View closeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, so a repeated call fails here instead of clearing
      // views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the saved views because the fragment's own fields are nulled
     * in this same pass.
     */
    protected void unbind(T target) {
      target.welcomeVideoPreview = null;
      target.progressBar = null;
      sendView.setOnClickListener(null);
      target.sendButton = null;
      closeView.setOnClickListener(null);
    }
  }
}

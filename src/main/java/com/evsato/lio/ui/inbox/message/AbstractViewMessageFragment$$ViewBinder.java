/*
 * Binds the fragment's views by resource id and attaches click handlers. Each handler calls a
 * fragment method: onReply, unlockMessage or clickOnSubscribe. bind fills the fields and returns
 * an unbinder that remembers the four clickable views. Calling unbind once removes their listeners
 * and nulls every bound field.
 */
package com.evsato.lio.ui.inbox.message;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evsato.lio.R;

public class AbstractViewMessageFragment$$ViewBinder<T extends AbstractViewMessageFragment> implements ViewBinder<T> {
  /**
   * Each findRequiredView throws when the id is missing from source, and the quoted text names the
   * field in the error. A layout lacking any of these ids fails here rather than later.
   */
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.captionTextView = finder.castView(finder.findRequiredView(source, R.id.caption_text_view, "field 'captionTextView'"), R.id.caption_text_view, "field 'captionTextView'");
    target.captionView = finder.findRequiredView(source, R.id.caption_view, "field 'captionView'");
    View view;
    // Clickable views go through the shared local so the same view is stored in the unbinder. The
    // unbinder needs it to remove the listener later.
    view = finder.findRequiredView(source, R.id.reply_button, "field 'replyButton' and method 'onReply'");
    target.replyButton = finder.castView(view, R.id.reply_button, "field 'replyButton'");
    unbinder.replyView = view;
    // ButterKnife's debouncing listener ignores further clicks that arrive right after one has
    // been handled, so a double tap sends one onReply.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReply();
      }
    });
    // The free reply button runs the same onReply as the paid one. The fragment decides what a
    // reply costs.
    view = finder.findRequiredView(source, R.id.reply_free_button, "field 'replyFreeButton' and method 'onReply'");
    target.replyFreeButton = finder.castView(view, R.id.reply_free_button, "field 'replyFreeButton'");
    unbinder.replyFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReply();
      }
    });
    // The view with id image_view_message is stored in the imageViewUserAvatar field.
    target.imageViewUserAvatar = finder.castView(finder.findRequiredView(source, R.id.image_view_message, "field 'imageViewUserAvatar'"), R.id.image_view_message, "field 'imageViewUserAvatar'");
    target.userView = finder.findRequiredView(source, R.id.user_view, "field 'userView'");
    target.timeRemainingTextView = finder.castView(finder.findRequiredView(source, R.id.time_remaining_text_view, "field 'timeRemainingTextView'"), R.id.time_remaining_text_view, "field 'timeRemainingTextView'");
    target.userNameTextView = finder.castView(finder.findRequiredView(source, R.id.user_name_text_view, "field 'userNameTextView'"), R.id.user_name_text_view, "field 'userNameTextView'");
    target.unlockedView = finder.castView(finder.findRequiredView(source, R.id.fragment_unlocked, "field 'unlockedView'"), R.id.fragment_unlocked, "field 'unlockedView'");
    target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
    target.lockedView = finder.castView(finder.findRequiredView(source, R.id.fragment_locked, "field 'lockedView'"), R.id.fragment_locked, "field 'lockedView'");
    view = finder.findRequiredView(source, R.id.unlock_button, "field 'unlockButton' and method 'unlockMessage'");
    target.unlockButton = finder.castView(view, R.id.unlock_button, "field 'unlockButton'");
    unbinder.unlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.unlockMessage();
      }
    });
    target.unlockProgress = finder.castView(finder.findRequiredView(source, R.id.unlock_progress, "field 'unlockProgress'"), R.id.unlock_progress, "field 'unlockProgress'");
    view = finder.findRequiredView(source, R.id.subscribe_button, "field 'subscribeButton' and method 'clickOnSubscribe'");
    target.subscribeButton = finder.castView(view, R.id.subscribe_button, "field 'subscribeButton'");
    unbinder.subscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOnSubscribe();
      }
    });
    // The view with id layout_create_asset is stored in the nsfwLayout field.
    target.nsfwLayout = finder.findRequiredView(source, R.id.layout_create_asset, "field 'nsfwLayout'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to return an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind, plus the four clickable views whose listeners must be removed.
   */
  public static class InnerUnbinder<T extends AbstractViewMessageFragment> implements Unbinder {
    private T target;

    View replyView;
    View replyFreeView;
    View unlockView;
    View subscribeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second unbind throws, because target was set to null by the first.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Listeners are removed from the saved views rather than through the target fields. This still
     * works even though the fields are being nulled in the same pass.
     */
    protected void clearFields(T target) {
      target.captionTextView = null;
      target.captionView = null;
      replyView.setOnClickListener(null);
      target.replyButton = null;
      replyFreeView.setOnClickListener(null);
      target.replyFreeButton = null;
      target.imageViewUserAvatar = null;
      target.userView = null;
      target.timeRemainingTextView = null;
      target.userNameTextView = null;
      target.unlockedView = null;
      target.progressBar = null;
      target.lockedView = null;
      unlockView.setOnClickListener(null);
      target.unlockButton = null;
      target.unlockProgress = null;
      subscribeView.setOnClickListener(null);
      target.subscribeButton = null;
      target.nsfwLayout = null;
    }
  }
}

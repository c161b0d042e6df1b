/*
 * Connects a UserFragment's view fields and click handlers to the views in its layout, and returns
 * an object that later undoes those links. bind looks up each view by resource id through the
 * Finder, casts it to the field's type and stores it on the target. For the three buttons it also
 * records the view on the unbinder and attaches a debouncing click listener that calls the
 * matching fragment method. The unbinder holds the target until unbind, which nulls every field
 * and removes the three listeners; a second unbind throws.
 */
package com.evsato.lio.ui.userprofile;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evsato.lio.R;

/**
 * The type parameter lets a subclass of UserFragment reuse the same bindings.
 */
public class UserFragment$$ViewBinder<T extends UserFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each button view can be recorded on it as it is bound;
    // clearFields later needs those views to remove their listeners.
    UserFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is missing instead of returning null, and the quoted
    // description names the field in that message; castView reuses it if the view has the wrong
    // type.
    target.backgroundImage = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.background_image, "field 'backgroundImage'"), R.id.background_image, "field 'backgroundImage'");
    target.userImage = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.user_profile_image, "field 'userImage'"), R.id.user_profile_image, "field 'userImage'");
    target.usernameText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_profile_name, "field 'usernameText'"), R.id.user_profile_name, "field 'usernameText'");
    target.usernameIdText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_name, "field 'usernameIdText'"), R.id.user_name, "field 'usernameIdText'");
    target.bioText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_profile_bio, "field 'bioText'"), R.id.user_profile_bio, "field 'bioText'");
    // One lookup serves the field, the unbinder and the listener, so its description names both
    // the field and the handler.
    view = (View) finder.findRequiredView(source, R.id.user_fragment_follow, "field 'followButton' and method 'onFollowUserClick'");
    target.followButton = (Button) finder.castView(view, R.id.user_fragment_follow, "field 'followButton'");
    unbinder.followClickView = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread has handled the first
    // one, so a quick double tap calls onFollowUserClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onFollowUserClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.user_profile_subscribe_button, "field 'subscribeButton' and method 'onSubscribeClick'");
    target.subscribeButton = (Button) finder.castView(view, R.id.user_profile_subscribe_button, "field 'subscribeButton'");
    unbinder.subscribeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSubscribeClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.user_fragment_unfollow_button_big, "field 'unfollowBigButton' and method 'onUnFollowClick'");
    target.unfollowBigButton = (Button) finder.castView(view, R.id.user_fragment_unfollow_button_big, "field 'unfollowBigButton'");
    unbinder.unfollowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onUnFollowClick();
      }
    });
    target.followProgress = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.user_fragment_button_progress, "field 'followProgress'"), R.id.user_fragment_button_progress, "field 'followProgress'");
    target.unfollowProgress = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.user_fragment_unfollow_button_progress, "field 'unfollowProgress'"), R.id.user_fragment_unfollow_button_progress, "field 'unfollowProgress'");
    target.subscribeProgress = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.user_profile_subscribe_progress, "field 'subscribeProgress'"), R.id.user_profile_subscribe_progress, "field 'subscribeProgress'");
    // The returned unbinder is the only handle that can later clear these fields and listeners.
    return unbinder;
  }

  /**
   * A subclass can override this to return an InnerUnbinder subclass that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends UserFragment> implements Unbinder {
    /**
     * Set to null by unbind; that is how a repeated unbind is detected.
     */
    private T target;

    /**
     * Kept only so clearFields can detach its click listener; the fragment's followButton refers
     * to the same view.
     */
    View followClickView;

    View subscribeClickView;

    View unfollowClickView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second call throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearFields(target);
      // Releasing the target means this unbinder no longer holds the fragment.
      this.target = null;
    }

    /**
     * Each listener is removed before its field is nulled; the anonymous listeners capture target,
     * so leaving them attached would keep the fragment reachable from its views.
     */
    protected void clearFields(T target) {
      target.backgroundImage = null;
      target.userImage = null;
      target.usernameText = null;
      target.usernameIdText = null;
      target.bioText = null;
      followClickView.setOnClickListener(null);
      target.followButton = null;
      subscribeClickView.setOnClickListener(null);
      target.subscribeButton = null;
      unfollowClickView.setOnClickListener(null);
      target.unfollowBigButton = null;
      target.followProgress = null;
      target.unfollowProgress = null;
      target.subscribeProgress = null;
    }
  }
}

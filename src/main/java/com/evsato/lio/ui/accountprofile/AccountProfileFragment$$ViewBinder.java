/*
 * Connects AccountProfileFragment's view fields and click handlers to the views found under a
 * source object, and returns an unbinder that undoes the wiring. bind looks up each view by its
 * numeric id with a required lookup and casts it to the field's type where needed. For clickable
 * views it also stores the view in the unbinder and installs a debouncing listener that calls the
 * matching fragment method. Later, unbind removes those listeners and nulls the fragment's fields,
 * and it works only once.
 */
package com.evsato.lio.ui.accountprofile;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evsato.lio.ui.widget.CircularProgressBar;

public class AccountProfileFragment$$ViewBinder<T extends AccountProfileFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so each clickable view can be stored in it as soon as it is found; clearFields
    // later needs every one of them.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // castView converts the found view to the field's declared type, here TextView; the quoted
    // text names the field in the error if the view is missing or of the wrong type.
    target.mUsernameText = finder.castView(finder.findRequiredView(source, 2131624206, "field 'mUsernameText'"), 2131624206, "field 'mUsernameText'");
    target.mCoinText = finder.castView(finder.findRequiredView(source, 2131624208, "field 'mCoinText'"), 2131624208, "field 'mCoinText'");
    // The icon and separator fields are declared as plain View, so the found view is stored
    // without a cast.
    target.mCoinIcon = finder.findRequiredView(source, 2131624207, "field 'mCoinIcon'");
    target.mEarningsSeparator = finder.findRequiredView(source, 2131624209, "field 'mEarningsSeparator'");
    target.mDiamondText = finder.castView(finder.findRequiredView(source, 2131624211, "field 'mDiamondText'"), 2131624211, "field 'mDiamondText'");
    target.mDiamondIcon = finder.findRequiredView(source, 2131624210, "field 'mDiamondIcon'");
    // Reused for each view that gets both a field and a click listener, so the same object can be
    // stored, cast and wired up.
    View view;
    view = finder.findRequiredView(source, 2131624225, "field 'mProfileImageView' and method 'onClickProfile'");
    target.mProfileImageView = finder.castView(view, 2131624225, "field 'mProfileImageView'");
    // Kept by the unbinder too, so unbind detaches the listener from the exact view bound here
    // rather than whatever the fragment's field holds by then.
    unbinder.profileImageView = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // double tap opens the menu dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final parameter captured by the listener, so the tap calls the fragment
        // instance that was bound.
        target.onClickProfile();
      }
    });
    target.mBackgroundImage = finder.castView(finder.findRequiredView(source, 2131624205, "field 'mBackgroundImage'"), 2131624205, "field 'mBackgroundImage'");
    view = finder.findRequiredView(source, 2131624218, "field 'mFollowersButton' and method 'onClickFollowersButton'");
    target.mFollowersButton = finder.castView(view, 2131624218, "field 'mFollowersButton'");
    unbinder.followersButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFollowersButton();
      }
    });
    view = finder.findRequiredView(source, 2131624219, "field 'mFollowingButton' and method 'onClickFollowingButton'");
    target.mFollowingButton = finder.castView(view, 2131624219, "field 'mFollowingButton'");
    unbinder.followingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFollowingButton();
      }
    });
    target.toolbar = finder.castView(finder.findRequiredView(source, 2131624175, "field 'toolbar'"), 2131624175, "field 'toolbar'");
    target.mUploadProgressBar = finder.castView(finder.findRequiredView(source, 2131624226, "field 'mUploadProgressBar'"), 2131624226, "field 'mUploadProgressBar'");
    target.welcomeVideoTitle = finder.castView(finder.findRequiredView(source, 2131624224, "field 'welcomeVideoTitle'"), 2131624224, "field 'welcomeVideoTitle'");
    view = finder.findRequiredView(source, 2131624221, "field 'welcomeVideoImage' and method 'createOptionsWelcomeVideo'");
    target.welcomeVideoImage = finder.castView(view, 2131624221, "field 'welcomeVideoImage'");
    unbinder.welcomeVideoImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createOptionsWelcomeVideo();
      }
    });
    target.welcomeVideoProgressBar = finder.castView(finder.findRequiredView(source, 2131624223, "field 'welcomeVideoProgressBar'"), 2131624223, "field 'welcomeVideoProgressBar'");
    target.addWelcomeVideo = finder.castView(finder.findRequiredView(source, 2131624222, "field 'addWelcomeVideo'"), 2131624222, "field 'addWelcomeVideo'");
    view = finder.findRequiredView(source, 2131624339, "field 'mBioText' and method 'onClickBio'");
    target.mBioText = finder.castView(view, 2131624339, "field 'mBioText'");
    unbinder.bioTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBio();
      }
    });
    target.viewsText = finder.castView(finder.findRequiredView(source, 2131624214, "field 'viewsText'"), 2131624214, "field 'viewsText'");
    view = finder.findRequiredView(source, 2131624216, "field 'subscribeButton' and method 'onClickSubscribe'");
    target.subscribeButton = finder.castView(view, 2131624216, "field 'subscribeButton'");
    unbinder.subscribeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubscribe();
      }
    });
    view = finder.findRequiredView(source, 2131624215, "field 'buyCoinsButton' and method 'onBuyCoins'");
    // buyCoinsButton is a plain View, so no cast is needed; the same view still gets a listener.
    target.buyCoinsButton = view;
    unbinder.buyCoinsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyCoins();
      }
    });
    // The settings and share views have only click methods and no fields, so the unbinder is the
    // only holder of their reference.
    view = finder.findRequiredView(source, 2131624227, "method 'goToSettings'");
    unbinder.settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToSettings();
      }
    });
    view = finder.findRequiredView(source, 2131624217, "method 'shareWithFriends'");
    unbinder.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareWithFriends();
      }
    });
    // Returned so the caller can later detach the listeners and null the fields through unbind.
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can supply an unbinder subclass that overrides
   * clearFields to clear further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AccountProfileFragment> implements Unbinder {
    /**
     * Non-null until unbind runs; its null value is what marks the bindings as cleared.
     */
    private T target;

    View profileImageView;
    View followersButtonView;
    View followingButtonView;
    View welcomeVideoImageView;
    View bioTextView;
    View subscribeButtonView;
    View buyCoinsButtonView;
    View settingsView;
    View shareView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws rather than touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Dropped after clearing, so the unbinder no longer holds the fragment and a repeat call is
      // caught above.
      target = null;
    }

    /**
     * Dereferences every stored view, so it relies on bind having completed; each listener is
     * removed before the matching field is nulled.
     */
    protected void clearFields(T target) {
      target.mUsernameText = null;
      target.mCoinText = null;
      target.mCoinIcon = null;
      target.mEarningsSeparator = null;
      target.mDiamondText = null;
      target.mDiamondIcon = null;
      profileImageView.setOnClickListener(null);
      target.mProfileImageView = null;
      target.mBackgroundImage = null;
      followersButtonView.setOnClickListener(null);
      target.mFollowersButton = null;
      followingButtonView.setOnClickListener(null);
      target.mFollowingButton = null;
      target.toolbar = null;
      target.mUploadProgressBar = null;
      target.welcomeVideoTitle = null;
      welcomeVideoImageView.setOnClickListener(null);
      target.welcomeVideoImage = null;
      target.welcomeVideoProgressBar = null;
      target.addWelcomeVideo = null;
      bioTextView.setOnClickListener(null);
      target.mBioText = null;
      target.viewsText = null;
      subscribeButtonView.setOnClickListener(null);
      target.subscribeButton = null;
      buyCoinsButtonView.setOnClickListener(null);
      target.buyCoinsButton = null;
      // These two views had no fields, so only their listeners need removing.
      settingsView.setOnClickListener(null);
      shareView.setOnClickListener(null);
    }
  }
}

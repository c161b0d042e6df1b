/*
 * Binds the onboarding activity's views and click handlers through the ButterKnife library and
 * returns an unbinder that undoes them. bind looks up each view by id through the Finder, which
 * fails on a missing required view. It stores the price text, progress bar and subscription button
 * into the target's fields and attaches debouncing click listeners that call the target's
 * handlers. The three clickable views are kept on the InnerUnbinder so unbind can detach their
 * listeners later.
 */
package com.evsato.lio.ui.subscribe.onboarding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evsato.lio.R;

public class SubscribeOnboardingActivity$$ViewBinder<T extends SubscribeOnboardingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first so each clickable view can be recorded on it as it is bound;
    // createUnbinder is the hook a subclass can override.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.priceText, "field 'priceText'");
    target.priceText = finder.castView(view, R.id.priceText, "field 'priceText'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    // The description string is what the Finder reports if the id is absent, so it names both the
    // field and the click method tied to this view.
    view = finder.findRequiredView(source, R.id.subscription, "field 'subscription' and method 'onSubscribeClick'");
    target.subscription = finder.castView(view, R.id.subscription, "field 'subscription'");
    unbinder.subscriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubscribeClick();
      }
    });
    // about_subscription and close have no field on the target; they are looked up only to attach
    // click handlers and are kept on the unbinder alone.
    view = finder.findRequiredView(source, R.id.about_subscription, "method 'onAboutSubscription'");
    unbinder.aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutSubscription();
      }
    });
    view = finder.findRequiredView(source, R.id.close, "method 'onSubscribeClose'");
    unbinder.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubscribeClose();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SubscribeOnboardingActivity> implements Unbinder {
    private T target;

    View subscriptionView;

    View aboutView;

    View closeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target also serves as the bound flag: it is nulled after clearing, so a second unbind
      // throws instead of touching views that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Nulls the three bound fields and removes the listeners from the three clickable views,
     * dropping the listeners that hold the target.
     */
    protected void clearViews(T target) {
      target.priceText = null;
      target.progressBar = null;
      subscriptionView.setOnClickListener(null);
      target.subscription = null;
      aboutView.setOnClickListener(null);
      closeView.setOnClickListener(null);
    }
  }
}

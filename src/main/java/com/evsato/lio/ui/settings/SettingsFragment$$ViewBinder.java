/*
 * Connects a SettingsFragment's fields and click handlers to the views in its layout, and returns
 * an object that later undoes that wiring. bind looks up each required view by resource id through
 * the Finder and stores the typed fields on the target. It attaches a DebouncingOnClickListener to
 * each clickable view, and that listener forwards to one target method. The ten clickable views
 * are also kept on an InnerUnbinder because nine of them have no field on the fragment, and unbind
 * must still reach them to remove their listeners. unbind may run once; a second call throws.
 */
package com.evsato.lio.ui.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SettingsFragment$$ViewBinder<T extends SettingsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each click-target view can be recorded on it as soon
    // as that view is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when no view with this id exists instead of returning null. The
    // quoted text names the field for that error, and castView then converts the view to the
    // field's declared type.
    view = finder.findRequiredView(source, 2131624241, "field 'notificationSwitch'");
    target.notificationSwitch = finder.castView(view, 2131624241, "field 'notificationSwitch'");
    // The loading indicators are declared as plain View, so no cast step is needed.
    target.notificationSwitchLoading = finder.findRequiredView(source, 2131624242, "field 'notificationSwitchLoading'");
    view = finder.findRequiredView(source, 2131624243, "field 'privateProfileSwitch'");
    target.privateProfileSwitch = finder.castView(view, 2131624243, "field 'privateProfileSwitch'");
    target.privateProfileSwitchLoading = finder.findRequiredView(source, 2131624244, "field 'privateProfileSwitchLoading'");
    target.mDebugOptions = finder.findRequiredView(source, 2131624255, "field 'mDebugOptions'");
    // This view is both a field and a click target, so it is stored on the target and on the
    // unbinder.
    view = finder.findRequiredView(source, 2131624253, "field 'viewHistoryButton' and method 'clickOnViewsHistory'");
    target.viewHistoryButton = view;
    unbinder.viewHistoryButton = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap reaches
    // clickOnViewsHistory once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickOnViewsHistory();
      }
    });
    view = finder.findRequiredView(source, 2131624246, "field 'replyCost'");
    target.replyCost = finder.castView(view, 2131624246, "field 'replyCost'");
    // Views bound only to a method get no field on the target, so the unbinder reference is the
    // only handle for clearing their listener later.
    view = finder.findRequiredView(source, 2131624249, "method 'openSupport'");
    unbinder.supportButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.openSupport();
      }
    });
    view = finder.findRequiredView(source, 2131624251, "method 'logout'");
    unbinder.logoutButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.logout();
      }
    });
    view = finder.findRequiredView(source, 2131624247, "method 'openAbout'");
    unbinder.aboutButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.openAbout();
      }
    });
    view = finder.findRequiredView(source, 2131624252, "method 'openTransactionHistory'");
    unbinder.transactionHistoryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.openTransactionHistory();
      }
    });
    view = finder.findRequiredView(source, 2131624254, "method 'deleteAccount'");
    unbinder.deleteAccountButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.deleteAccount();
      }
    });
    view = finder.findRequiredView(source, 2131624250, "method 'activateSubscription'");
    unbinder.activateSubscriptionButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.activateSubscription();
      }
    });
    view = finder.findRequiredView(source, 2131624248, "method 'privacyPolicyClick'");
    unbinder.privacyPolicyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.privacyPolicyClick();
      }
    });
    view = finder.findRequiredView(source, 2131624245, "method 'openCostReply'");
    unbinder.costReplyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.openCostReply();
      }
    });
    view = finder.findRequiredView(source, 2131624256, "method 'freeUpData'");
    unbinder.freeUpDataButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.freeUpData();
      }
    });
    // The caller must keep this object to release the bindings; nothing else holds the
    // click-target views.
    return unbinder;
  }

  /** Creates a unbinder bound to the specified {@code target} object. */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind, together with every click-target view. A null target doubles as
   * the marker that unbinding already happened.
   */
  protected static class InnerUnbinder<T extends SettingsFragment> implements Unbinder {
    private T target;

    View viewHistoryButton;

    View supportButton;

    View logoutButton;

    View aboutButton;

    View transactionHistoryButton;

    View deleteAccountButton;

    View activateSubscriptionButton;

    View privacyPolicyButton;

    View costReplyButton;

    View freeUpDataButton;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails loudly instead of
      // dereferencing null in resetFields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      resetFields(target);
      // Dropping the reference stops this unbinder from keeping the fragment reachable and marks
      // it as used.
      target = null;
    }

    /**
     * Nulls every field that bind set on the target and removes every click listener that bind
     * attached, so the views can no longer call back into the fragment.
     */
    protected void resetFields(T target) {
      target.notificationSwitch = null;
      target.notificationSwitchLoading = null;
      target.privateProfileSwitch = null;
      target.privateProfileSwitchLoading = null;
      target.mDebugOptions = null;
      viewHistoryButton.setOnClickListener(null);
      target.viewHistoryButton = null;
      target.replyCost = null;
      supportButton.setOnClickListener(null);
      logoutButton.setOnClickListener(null);
      aboutButton.setOnClickListener(null);
      transactionHistoryButton.setOnClickListener(null);
      deleteAccountButton.setOnClickListener(null);
      activateSubscriptionButton.setOnClickListener(null);
      privacyPolicyButton.setOnClickListener(null);
      costReplyButton.setOnClickListener(null);
      freeUpDataButton.setOnClickListener(null);
    }
  }
}

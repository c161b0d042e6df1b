/*
 * Binds the about-subscriptions screen's toolbar and two clickable views to a target activity.
 * Each click is wired to a target method through a debouncing listener. The returned unbinder
 * keeps the two clicked views, so unbind can detach their listeners and null the toolbar. Unbind
 * may run only once per bind.
 */
package com.evsato.lio.ui.subscribe;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evsato.lio.R;

public class AboutSubscriptionsActivity$$ViewBinder<T extends AboutSubscriptionsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView takes a description string that names the field or method the view is bound
    // for.
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    View view;
    // The view is stored on the unbinder before its listener is set, so releaseViews can later
    // remove that same listener.
    unbinder.privacyButton = view = finder.findRequiredView(source, 2131624084, "method 'clickPrivatyPolicity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickPrivatyPolicity();
      }
    });
    unbinder.termsButton = view = finder.findRequiredView(source, 2131624085, "method 'clickTermsAndConditions'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickTermsAndConditions();
      }
    });
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can supply its own unbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AboutSubscriptionsActivity> implements Unbinder {
    private T target;

    View privacyButton;

    View termsButton;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is nulled after the first release.
      if(target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.toolbar = null;
      privacyButton.setOnClickListener(null);
      termsButton.setOnClickListener(null);
    }
  }
}

/*
 * Binds the fragment's tab layout and view pager fields from its view, and sets them back to null
 * on unbind.
 */
package com.evsato.lio.ui.discover;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class DiscoverViewPagerFragment$$ViewBinder<T extends DiscoverViewPagerFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first and returned last. It holds the same target that receives the
    // fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field name if the view is missing, so a layout
    // without these views stops binding here.
    view = finder.castView((View) finder.findRequiredView(source, 2131624268, "field 'mTabLayout'"), 2131624268, "field 'mTabLayout'");
    target.mTabLayout = (TabLayout) view;
    view = finder.castView((View) finder.findRequiredView(source, 2131624269, "field 'mViewPager'"), 2131624269, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DiscoverViewPagerFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Only the two bound fields are cleared. The target object itself is left as it is.
     */
    protected void clearFields(T target) {
      target.mTabLayout = null;
      target.mViewPager = null;
    }
  }
}

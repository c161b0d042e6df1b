/*
 * Butterknife view binding for the video message fragment, layered on the base message binder.
 * bind lets the parent bind its shared views first, then looks up the unlocked video surface. The
 * inner unbinder clears that same field when unbound, after the parent clears its own.
 */
package com.evsato.lio.ui.inbox.message.video;

import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evsato.lio.R;
import com.evsato.lio.ui.inbox.message.AbstractViewMessageFragment$$ViewBinder;

public class ViewVideoMessageFragment$$ViewBinder<T extends ViewVideoMessageFragment> extends AbstractViewMessageFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The parent creates the unbinder through createUnbinder, which is overridden below so the
    // instance is this subclass's InnerUnbinder and the cast holds.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    // findRequiredView fails when the layout lacks video_unlocked, so the layout and the R.id must
    // stay in step.
    target.mUnlockedVideoView = (SurfaceView) finder.castView((View) finder.findRequiredView(source, R.id.video_unlocked, "field 'mUnlockedVideoView'"), R.id.video_unlocked, "field 'mUnlockedVideoView'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ViewVideoMessageFragment> extends AbstractViewMessageFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void clearFields(T target) {
      // Parent fields are cleared first, then this subclass's one field.
      super.clearFields(target);

      target.mUnlockedVideoView = null;
    }
  }
}

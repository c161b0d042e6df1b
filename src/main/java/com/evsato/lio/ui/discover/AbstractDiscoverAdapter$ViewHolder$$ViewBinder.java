/*
 * Binds AbstractDiscoverAdapter.ViewHolder fields to the views of one item layout. bind looks up
 * each required view by id, casts it to the field's type, and wires the following button's click
 * to onFollowClick. It returns an InnerUnbinder that later nulls the same fields and removes the
 * click listener; unbind may be called once per bind.
 */
package com.evsato.lio.ui.discover;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;

public class AbstractDiscoverAdapter$ViewHolder$$ViewBinder<T extends AbstractDiscoverAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field in that error.
    view = finder.findRequiredView(source, 2131624159, "field 'username'");
    target.username = finder.castView(view, 2131624159, "field 'username'");
    view = finder.findRequiredView(source, 2131624161, "field 'description'");
    target.description = finder.castView(view, 2131624161, "field 'description'");
    view = finder.findRequiredView(source, 2131624158, "field 'userImageView'");
    target.userImageView = finder.castView(view, 2131624158, "field 'userImageView'");
    // This one view both fills a field and receives the click handler, so the same reference is
    // reused below.
    view = finder.findRequiredView(source, 2131624219, "field 'followingButton' and method 'onFollowClick'");
    target.followingButton = finder.castView(view, 2131624219, "field 'followingButton'");
    // Kept so that unbindViews can remove the listener even after the field itself has been
    // nulled.
    unbinder.clickView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a burst of
    // taps triggers a single follow request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFollowClick();
      }
    });
    view = finder.findRequiredView(source, 2131624274, "field 'followingProgress'");
    target.followingProgress = finder.castView(view, 2131624274, "field 'followingProgress'");
    view = finder.findRequiredView(source, 2131624307, "field 'subscribedIcon'");
    target.subscribedIcon = finder.castView(view, 2131624307, "field 'subscribedIcon'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind runs; a null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends AbstractDiscoverAdapter.ViewHolder> implements Unbinder {
    private T target;

    View clickView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of silently repeating the work.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.username = null;
      target.description = null;
      target.userImageView = null;
      // Clears the listener so the view can no longer call back into this holder.
      clickView.setOnClickListener(null);
      target.followingButton = null;
      target.followingProgress = null;
      target.subscribedIcon = null;
    }
  }
}

/*
 * Moves and shrinks an avatar ImageView inside a CoordinatorLayout as a Toolbar sibling moves. The
 * coordinator calls layoutDependsOn to find the Toolbar, then calls onDependentViewChanged on each
 * move. updateAvatar compares the Toolbar's current Y with the first Y it saw, then repositions
 * and resizes the avatar. initDimensions captures the geometry lazily on the first change, because
 * view sizes are not known at construction.
 */
package com.evsato.lio.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.evsato.lio.R;

public class AvatarBehaviour extends CoordinatorLayout.Behavior {
  private Context context;
  private float maxAvatarSize;
  private float minAvatarSize;
  private float marginStart;
  private float marginEnd;
  private float paddingTop;
  private float avatarTopOffset;
  private float dependencyStartY, avatarPadding;
  private int centerX, dependencyY, startX, halfDependencyHeight;
  private float collapseRatio;
  private int avatarSize;

  /**
   * Reads the styled dimensions by index, so their order must match the AvatarImageBehavior
   * styleable; any attribute that is absent stays 0.
   */
  public AvatarBehaviour(Context context, AttributeSet attributeSet) {
    this.context = context;
    if (attributeSet != null) {
      TypedArray typedArray =
          context.obtainStyledAttributes(attributeSet, R.styleable.AvatarImageBehavior);
      minAvatarSize = typedArray.getDimension(0, 0);
      maxAvatarSize = typedArray.getDimension(1, 0);
      marginStart = typedArray.getDimension(2, 0);
      marginEnd = typedArray.getDimension(3, 0);
      paddingTop = typedArray.getDimension(4, 0);
      typedArray.recycle();
    }
    loadResources();
    avatarPadding = context.getResources().getDimension(R.dimen.avatar_padding);
  }

  private void loadResources() {
    loadAvatarSize();
  }

  private void loadAvatarSize() {
    avatarTopOffset = context.getResources().getDimension(R.dimen.avatar_top_offset);
  }

  @Override
  public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
    // The child is cast to ImageView, so this behavior must only be attached to ImageViews.
    return isToolbarDependency(parent, (ImageView) child, dependency);
  }

  @Override
  public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
    return updateAvatar(parent, (ImageView) child, dependency);
  }

  public boolean isToolbarDependency(CoordinatorLayout parent, ImageView child, View dependency) {
    return dependency instanceof Toolbar;
  }

  public boolean updateAvatar(CoordinatorLayout parent, ImageView child, View dependency) {
    initDimensions(child, dependency);
    int dependencyY = (int) dependencyStartY;
    float dependencyYReverse = dependency.getY();
    // The ratio is 1 when the Toolbar sits at its first Y and falls toward 0 as it moves up; the
    // local dependencyY shadows the field, and both come from that first Y.
    float dependencyRatio = dependencyYReverse / dependencyY;
    if (dependencyRatio < collapseRatio) {
      // smallRatio runs from 0 at the collapse threshold up to 1 when the Toolbar's Y reaches 0.
      float smallRatio = (collapseRatio - dependencyRatio) / collapseRatio;
      float x = smallRatio * (centerX - startX) + (child.getHeight() / 2);
      float y = (1 - dependencyRatio) * (this.dependencyY - halfDependencyHeight)
          + (child.getHeight() / 2);
      child.setX(centerX - x);
      child.setY(this.dependencyY - y);
      // With avatarSize 120, paddingTop 40 and smallRatio 0.5, size is 40, so the avatar becomes
      // 80 px square; at smallRatio 1 it shrinks to paddingTop.
      float size = (avatarSize - paddingTop) * smallRatio;
      CoordinatorLayout.LayoutParams params =
          (CoordinatorLayout.LayoutParams) child.getLayoutParams();
      params.width = (int) (avatarSize - size);
      params.height = (int) (avatarSize - size);
      child.setLayoutParams(params);
    } else {
      // Above the threshold the avatar keeps its full size and stays centred on centerX, and only
      // its Y follows the Toolbar.
      float y = (1 - dependencyRatio) * (this.dependencyY - halfDependencyHeight)
          + (avatarSize / 2);
      child.setX(centerX - (child.getWidth() / 2));
      child.setY(this.dependencyY - y);
      CoordinatorLayout.LayoutParams params =
          (CoordinatorLayout.LayoutParams) child.getLayoutParams();
      params.width = avatarSize;
      params.height = avatarSize;
      child.setLayoutParams(params);
    }
    // Returning true tells the coordinator that the child's position or size changed.
    return true;
  }

  /**
   * Each value is captured only while it is still 0, so a measurement that is genuinely 0 is read
   * again on every change.
   */
  private void initDimensions(ImageView avatar, View appbarLayout) {
    if (dependencyY == 0) {
      dependencyY = (int) appbarLayout.getY();
    }
    if (halfDependencyHeight == 0) {
      halfDependencyHeight = (appbarLayout.getHeight() / 2);
    }
    if (avatarSize == 0) {
      avatarSize = avatar.getHeight();
    }
    if (centerX == 0) {
      centerX = (int) (avatar.getX() + (avatar.getWidth() / 2));
    }
    if (startX == 0) {
      startX =
          context.getResources().getDimensionPixelOffset(
              android.support.design.R.dimen.abc_action_bar_content_inset_material)
              + (int) paddingTop / 2;
    }
    if (dependencyStartY == 0) {
      dependencyStartY = appbarLayout.getY();
    }
    if (collapseRatio == 0) {
      // Example: avatar height 120, paddingTop 40, dependencyY 300 and half height 100 give 80 /
      // 400 = 0.2, so shrinking starts once the Toolbar is below a fifth of its first Y.
      collapseRatio = ((avatar.getHeight() - paddingTop) / (2 * (dependencyY - halfDependencyHeight)));
    }
  }
}

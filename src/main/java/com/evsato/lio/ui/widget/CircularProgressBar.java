/*
 * Draws a progress ring: a full light-grey circle as the track and, over it, a dark-grey
 * round-capped arc whose sweep is progress/100 of 360 degrees. The direct setter and the
 * ObjectAnimator both go through setProgressValue, which clamps the value to 0..100 and
 * invalidates. onDraw then repaints from the progress field alone. The ring is the largest square
 * that fits inside the padding, centred in the leftover space.
 */
package com.evsato.lio.ui.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Ring that fills clockwise from the top with a progress of 0 to 100, e.g. the upload of a profile
 * photo.
 */
public class CircularProgressBar extends View {

    private static final int MAX_PROGRESS = 100;
    private static final long ANIMATION_DURATION_MS = 300;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    private float progress;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 4dp to pixels, so both strokes have the same physical width; e.g. a density of
        // 2.0 gives 8px.
        float strokeWidth = 4 * getResources().getDisplayMetrics().density;
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.DKGRAY);
    }

    public void setColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setProgress(int progress) {
        setProgressValue(progress);
    }

    /**
     * Moves from the progress shown now to the given one.
     */
    public void setProgressWithAnimation(int progress) {
        // ObjectAnimator finds setProgressValue and getProgressValue by reflection from the name
        // "progressValue", so renaming those methods breaks the animation. It starts from the
        // current field, so a new animation continues from what is on screen.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "progressValue", this.progress,
                Math.max(0, Math.min(MAX_PROGRESS, progress)));
        animator.setDuration(ANIMATION_DURATION_MS);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    /**
     * Animated by setProgressWithAnimation.
     */
    public void setProgressValue(float progress) {
        // Clamps the value, so 130 becomes 100 and -5 becomes 0, and the arc never sweeps past a
        // full circle or backwards.
        this.progress = Math.max(0, Math.min(MAX_PROGRESS, progress));
        invalidate();
    }

    public float getProgressValue() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on the oval's outline, so pulling the oval in by half the stroke
        // keeps the whole ring inside the view.
        float inset = progressPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // Centres the square in the padded area; e.g. 200x100 with no padding gives size 100, left
        // 50 and top 0.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        bounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawOval(bounds, backgroundPaint);
        // Starts at -90 degrees, the top, and sweeps clockwise; progress 25 gives 90 degrees,
        // ending at three o'clock, and useCenter false draws only the arc, not a pie slice.
        canvas.drawArc(bounds, -90, 360 * progress / MAX_PROGRESS, false, progressPaint);
    }
}

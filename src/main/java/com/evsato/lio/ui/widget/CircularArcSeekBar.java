/*
 * Draws the seek bar and turns touches into steps. Every progress change goes through
 * updateProgress, which clamps to 0..max, notifies the listener and redraws. onSizeChanged fills
 * arcBounds, which both onDraw and onTouchMoved read, so the arc has no size until the view is
 * first laid out. Touch down, move and up drive onTouchMoved and the listener's start and stop
 * callbacks.
 */
package com.evsato.lio.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evsato.lio.R;

/**
 * A seek bar drawn as an open circular arc: the track runs clockwise from the lower left to the
 * lower right, the filled part shows the progress from 0 to max, and dragging the thumb along the
 * arc picks a whole step.
 */
public class CircularArcSeekBar extends View {

    /**
     * Told of every progress change, whether made by the user (fromUser) or by setProgress.
     */
    public interface OnSeekArcChangeListener {
        /**
         * Called even when the value did not change, because updateProgress does not compare
         * before notifying.
         */
        void onProgressChanged(CircularArcSeekBar seekArc, int progress, boolean fromUser);

        void onStartTrackingTouch(CircularArcSeekBar seekArc);

        void onStopTrackingTouch(CircularArcSeekBar seekArc);
    }

    /**
     * Canvas angles run clockwise from 3 o'clock because y grows downward: 135 is the lower left,
     * and 135 + 270 = 405, that is 45, the lower right, leaving a 90-degree gap at the bottom.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The square holding the arc's circle; all zeros until onSizeChanged runs.
     */
    private final RectF arcBounds = new RectF();
    /**
     * Also insets the arc from the edges, so the thumb is not clipped at the arc's extremes.
     */
    private float thumbRadius;

    private int max = 100;
    private int progress;
    private OnSeekArcChangeListener listener;

    public CircularArcSeekBar(Context context) {
        this(context, null);
    }

    public CircularArcSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularArcSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.lioTextSecondary));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(6 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.lioPositiveColor));
        thumbPaint.setColor(ContextCompat.getColor(context, R.color.lioPositiveColor));
    }

    public void setOnSeekArcChangeListener(OnSeekArcChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The number of steps; the progress is brought back into 0..max.
     */
    public void setMax(int max) {
        // A negative max becomes 0; with max 0 the only progress is 0 and onDraw draws no fill.
        // Progress is only ever lowered here, reported with fromUser false.
        this.max = Math.max(0, max);
        if (progress > this.max) {
            updateProgress(this.max, false);
        }
        invalidate();
    }

    public void setProgress(int progress) {
        updateProgress(progress, false);
    }

    public int getProgress() {
        return progress;
    }

    private void updateProgress(int value, boolean fromUser) {
        // For example, with max 100, setProgress(150) gives 100 and setProgress(-5) gives 0.
        progress = Math.max(0, Math.min(max, value));
        if (listener != null) {
            listener.onProgressChanged(this, progress, fromUser);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // A wrap_content height makes the arc as tall as it is wide.
            height = width;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For example, with w 200, h 300, no padding and density 2, thumbRadius is 20, size 200,
        // radius 80 and the center (100, 150), so the bounds run from 20 to 180 across and 70 to
        // 230 down.
        float size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        float radius = size / 2f - thumbRadius;
        float centerX = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom()) / 2f;
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The float constant keeps the division fractional: progress 25 of 100 sweeps 67.5
        // degrees.
        float progressSweep = max == 0 ? 0 : SWEEP_ANGLE * progress / max;
        canvas.drawArc(arcBounds, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        canvas.drawArc(arcBounds, START_ANGLE, progressSweep, false, progressPaint);
        // The thumb sits on the arc's centre line at the end of the fill: with 67.5 degrees of
        // fill it is at 202.5 degrees, upper left.
        double thumbAngle = Math.toRadians(START_ANGLE + progressSweep);
        float radius = arcBounds.width() / 2f;
        canvas.drawCircle((float) (arcBounds.centerX() + radius * Math.cos(thumbAngle)),
                (float) (arcBounds.centerY() + radius * Math.sin(thumbAngle)), thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the gesture unconsumed, so a disabled bar ignores drags.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking the drag while the thumb moves; released on
                // up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                onTouchMoved(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                onTouchMoved(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Turns the touch point into the nearest step along the arc; a touch in the gap at the bottom
     * goes to the nearer end.
     */
    private void onTouchMoved(float x, float y) {
        // atan2 in screen coordinates gives -180..180 clockwise from 3 o'clock; shifting by the
        // start and wrapping gives 0..360 along the arc. Touching straight up: -90 becomes (-90 -
        // 135 + 360) % 360 = 135.
        double angle = Math.toDegrees(Math.atan2(y - arcBounds.centerY(), x - arcBounds.centerX()));
        double fromStart = (angle - START_ANGLE + 360) % 360;
        if (fromStart > SWEEP_ANGLE) {
            // The gap spans 270 to 360; its first half (270 to 315) snaps to the end, the rest to
            // the start. Straight down gives 315, exactly half, so it goes to 0.
            fromStart = fromStart - SWEEP_ANGLE < (360 - SWEEP_ANGLE) / 2 ? SWEEP_ANGLE : 0;
        }
        // Straight up: 135 / 270 * 100 rounds to 50.
        int value = (int) Math.round(fromStart / SWEEP_ANGLE * max);
        // Moves within one step leave the listener silent.
        if (value != progress) {
            updateProgress(value, true);
        }
    }
}

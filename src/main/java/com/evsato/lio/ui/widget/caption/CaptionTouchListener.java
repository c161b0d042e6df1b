package com.evsato.lio.ui.widget.caption;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the caption up and down the screen, between the status bar and the bottom edge. The
 * caption's top position is kept so that the message can be sent with it.
 */
public class CaptionTouchListener implements View.OnTouchListener {

    private final int totalHeightPx;
    private final int statusBarPx;

    private float touchOffsetY;
    private int captionPositionY;

    /**
     * Until the caption is dragged, its position is the middle of the screen.
     */
    public CaptionTouchListener(int totalHeightPx, int statusBarPx) {
        this.totalHeightPx = totalHeightPx;
        this.statusBarPx = statusBarPx;
        this.captionPositionY = totalHeightPx / 2;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchOffsetY = view.getY() - event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float maxY = Math.max(statusBarPx, totalHeightPx - view.getHeight());
                float y = Math.max(statusBarPx, Math.min(maxY, event.getRawY() + touchOffsetY));
                view.setY(y);
                captionPositionY = (int) y;
                return true;
            case MotionEvent.ACTION_UP:
                captionPositionY = (int) view.getY();
                return true;
        }
        return false;
    }

    public int getCaptionPositionY() {
        return captionPositionY;
    }
}

/*
 * Caps the measured width at 400dp by shrinking the width MeasureSpec before AppCompatButton
 * measures, while keeping the parent's measure mode.
 */
package com.evsato.lio.ui.widget.maxwidth;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.View;

/**
 * A button that never grows wider than MAX_WIDTH_DP, so a match_parent button keeps its size on a
 * wide screen.
 */
public class MaxWidthButton extends AppCompatButton {

    private static final int MAX_WIDTH_DP = 400;

    public MaxWidthButton(Context context) {
        super(context);
    }

    public MaxWidthButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxWidthButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Converts dp to pixels; e.g. a density of 3.0 gives 1200px. Keeping the mode means an
        // EXACTLY spec, such as match_parent, becomes exactly the cap, and an AT_MOST spec lets
        // wrap_content stay narrower.
        int maxWidth = (int) (MAX_WIDTH_DP * getResources().getDisplayMetrics().density);
        if (View.MeasureSpec.getSize(widthMeasureSpec) > maxWidth) {
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.getMode(widthMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

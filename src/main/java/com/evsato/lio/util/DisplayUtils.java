/*
 * Converts density-independent sizes to pixels, reads screen size from DisplayMetrics, computes
 * and applies scale ratios, and looks up the platform status bar height.
 */
package com.evsato.lio.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DisplayUtils {
    public static float dpToPx(float dp, Context context){
        DisplayMetrics displayMetrics = getDisplayMetrics(context);
        // 160 dpi is the baseline density, so 24 dp at 480 dpi gives 24 * 3 = 72 px.
        return dp * (displayMetrics.densityDpi / 160f);
    }

    public static int getScreenHeight(DisplayMetrics displayMetrics){
        return displayMetrics.heightPixels;
    }

    public static int getScreenWidth(DisplayMetrics displayMetrics){
        return displayMetrics.widthPixels;
    }

    public static DisplayMetrics getDisplayMetrics(Context context){
        return context.getResources().getDisplayMetrics();
    }

    public static float computeRatio(int numerator, int denominator){
        float ratio;
        if (denominator > 0){
            // For example 1080 / 1920 gives 0.5625; a zero or negative denominator skips the
            // division and yields 0.5.
            ratio = 1f * numerator / denominator;
        } else {
            ratio = 0.5f;
        }

        // falls back to 0.5 when the ratio is not positive (or NaN)
        if (!(ratio > 0)){
            ratio = 0.5f;
        }
        return ratio;
    }

    public static float scaleValue(int oldValue, float ratio){
        // Returns oldValue times ratio as an unrounded float, e.g. 200 with 0.5625 gives 112.5.
        return 1f * (oldValue * ratio) / 1;
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the platform has no status_bar_height dimension, and the
        // method then returns 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int result = 0;
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }
}

/*
 * Lists the two flip directions. Each constant stores a lambda that calls the matching flip method
 * on the BitmapUtils passed to apply, and apply returns that method's result.
 */
package com.evsato.lio.util;

import android.graphics.Bitmap;

public enum  FlipInteraction {
    HORIZONTAL  ((utils, bitmap) -> utils.flipHorizontal(bitmap)),
    VERTICAL    ((utils, bitmap) -> utils.flipVertical(bitmap));

    private BitmapRunnable transform;

    FlipInteraction(BitmapRunnable transform){
        this.transform = transform;
    }

    public Bitmap apply(BitmapUtils bitmapUtils, Bitmap bitmap){
        return transform.apply(bitmapUtils, bitmap);
    }

    public interface BitmapRunnable {
        Bitmap apply(BitmapUtils bitmapUtils, Bitmap bitmap);
    }
}

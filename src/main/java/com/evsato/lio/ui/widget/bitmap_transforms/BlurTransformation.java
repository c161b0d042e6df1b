/*
 * Blurs a decoded image in place as an image pipeline postprocessor, using RenderScript's
 * intrinsic blur with a fixed radius. process copies the bitmap into an input allocation, blurs it
 * into an output allocation of the same type, copies the result back into the bitmap, and then
 * destroys the script and both allocations. The RenderScript context comes from the caller and is
 * reused on every call.
 */
package com.evsato.lio.ui.widget.bitmap_transforms;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.request.BasePostprocessor;

public class BlurTransformation extends BasePostprocessor {
    public static final String NAME = BlurTransformation.class.getName();
    private final RenderScript renderScript;

    public BlurTransformation(RenderScript rs) {
        renderScript = rs;
    }

    @Override
    public void process(Bitmap bitmap){
        final Allocation input = Allocation.createFromBitmap(renderScript, bitmap);
        final Allocation output = Allocation.createTyped(renderScript, input.getType());
        // The U8_4 element means four 8-bit channels per pixel, so the bitmap needs a matching
        // four-channel layout.
        final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        // ScriptIntrinsicBlur accepts radii above 0 up to 25; 13 lies inside that range.
        script.setRadius(13.0f);
        script.setInput(input);
        script.forEach(output);
        // Writing back into the same bitmap is how this in-place process method delivers its
        // result.
        output.copyTo(bitmap);
        script.destroy();
        output.destroy();
        input.destroy();
    }

    @Override
    public String getName(){
        return NAME;
    }

    @Override
    public CacheKey getPostprocessorCacheKey(){
        // A null key means the pipeline does not cache the blurred result under a postprocessor
        // key.
        return null;
    }
}

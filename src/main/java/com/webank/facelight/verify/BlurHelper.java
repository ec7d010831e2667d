/*
 * Returns a blurred, scaled-down copy of a bitmap using the RenderScript blur intrinsic.
 */
package com.webank.facelight.verify;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurHelper {

    public static Bitmap blur(Context context, Bitmap bitmap) {
        float scaleFactor = 0.4f;
        float radius = 10;

        float width = bitmap.getWidth();
        float height = bitmap.getHeight();

        // Work is done at 40% size: a 1000x750 input becomes 400x300, and the returned bitmap
        // keeps that smaller size, not the original's.
        Bitmap inputBitmap = Bitmap.createScaledBitmap(bitmap, Math.round(width * scaleFactor), Math.round(height * scaleFactor), false);

        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

        RenderScript rs = RenderScript.create(context);
        // U8_4 means four 8-bit channels per pixel, so the bitmaps are expected in ARGB_8888
        // format.
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);

        theIntrinsic.setRadius(radius);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(outputBitmap);

        return outputBitmap;
    }
}

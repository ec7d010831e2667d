package com.webank.facelight.ui.component;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;

/**
 * Geometry of the head frame: 70% of the preview width, 5:4 tall, 12% down from the preview top.
 * The preview spans the screen width at a 4:3 (height:width) ratio.
 */
public class FrameRectHelper {

    static RectF headBorder(float width, float height) {
        float frameWidth = width * 0.7f;
        float left = (width - frameWidth) / 2;
        float top = height * 0.12f;
        return new RectF(left, top, left + frameWidth, top + frameWidth * 1.25f);
    }

    /**
     * The head frame in screen pixels.
     */
    public static Rect getFrameRect(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        RectF frame = headBorder(metrics.widthPixels, metrics.widthPixels * 4f / 3f);
        Rect rect = new Rect();
        frame.round(rect);
        return rect;
    }
}

package com.webank.facelight.ui.component;

import android.app.Activity;
import android.graphics.Rect;

/**
 * The head frame in camera area coordinates (-1000..1000). The sensor is landscape, so the
 * screen's vertical axis is the camera's horizontal one.
 */
public class FocusUtils {

    public static Rect getFocusRect(Activity activity) {
        Rect frame = FrameRectHelper.getFrameRect(activity);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = width * 4 / 3;
        return new Rect(toArea(frame.top, height), toArea(frame.left, width),
                toArea(frame.bottom, height), toArea(frame.right, width));
    }

    private static int toArea(int value, int size) {
        return Math.max(-1000, Math.min(1000, value * 2000 / Math.max(size, 1) - 1000));
    }
}

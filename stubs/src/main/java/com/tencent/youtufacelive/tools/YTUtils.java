package com.tencent.youtufacelive.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Stand-in for the YouTu liveness engine's helpers (not served): screen brightness and the rect
 * conversions from preview frame to screen and to camera metering coordinates (-1000..1000).
 */
public class YTUtils {
    public static void setAppVersion(String version) {
    }

    public static void setAppBrightness(Activity activity, int brightness) {
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = brightness / 255f;
        activity.getWindow().setAttributes(params);
    }

    /**
     * The engine's model files are not shipped; nothing to load.
     */
    public static void initModel(Context context) {
    }

    /**
     * Maps a rect of a landscape preview frame (width x height) onto the portrait screen, in place.
     */
    public static void trans2ScreenRect(Context context, int previewWidth, int previewHeight, Rect rect) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float scaleX = (float) metrics.widthPixels / previewHeight;
        float scaleY = (float) metrics.heightPixels / previewWidth;
        rect.set((int) (rect.left * scaleX), (int) (rect.top * scaleY),
                (int) (rect.right * scaleX), (int) (rect.bottom * scaleY));
    }

    public static Rect translateToMeteringAreaCoordinate(int viewWidth, int viewHeight, Rect rect) {
        return new Rect(toArea(rect.left, viewWidth), toArea(rect.top, viewHeight),
                toArea(rect.right, viewWidth), toArea(rect.bottom, viewHeight));
    }

    private static int toArea(int value, int size) {
        if (size <= 0) {
            return 0;
        }
        return Math.max(-1000, Math.min(1000, value * 2000 / size - 1000));
    }
}

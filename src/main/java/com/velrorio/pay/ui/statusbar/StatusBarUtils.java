/*
 * Tints an activity's status bar. On API 19 and later it first makes the status bar translucent by
 * setting a window flag, then a StatusBarTintHelper paints the given color. The context must be an
 * Activity, since both steps cast it.
 */
package com.velrorio.pay.ui.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {

    public static void setStatusBarColor(Context context, int color) {
        if (Build.VERSION.SDK_INT >= 19)
            setTranslucentStatus(context, true);
        // The cast throws ClassCastException if context is not an Activity.
        StatusBarTintHelper tintHelper = new StatusBarTintHelper((Activity) context);
        tintHelper.setStatusBarTintEnabled(true);
        tintHelper.setStatusBarTintColor(color);
    }

    @TargetApi(19)
    private static void setTranslucentStatus(Context context, boolean on) {
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (on) {
            // FLAG_TRANSLUCENT_STATUS
            attributes.flags = (0x4000000 | attributes.flags);
        } else {
            // -67108865 is the complement of 0x4000000, so this clears only the translucent-status
            // bit and leaves other flags set.
            attributes.flags &= -67108865;
        }
        // Writing the attributes back is what applies the flag change to the window.
        window.setAttributes(attributes);
    }
}

/*
 * Device support check; the result does not depend on the context or the manufacturer value.
 */
package app.common;

import android.content.Context;
import android.os.Build;

/**
 * 判断设备是否支持，目前总是返回 true
 */
public class DeviceUtils {
    public static boolean isSupported(final Context context) {
        String manufacturer = Build.MANUFACTURER;
        return true;
    }
}

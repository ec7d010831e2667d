/*
 * Reads the app's own versionCode through PackageManager.
 */
package com.velrorio.pay.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 客户端版本
 */
public class AppVersion {

    /**
     * versionCode of the host app, 0 when it cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The catch is required for the checked exception; in that case callers get 0.
            return 0;
        }
    }
}

package com.zaltedex.paymax.stat;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Class to retrieve the current app profile such as app package name, version,
 * app name
 * 
 */
public class AppProfile {
    /**
     * Get application name
     * 
     * @param context
     * @return String, application name
     */
    public static String getAppName(Context context) {
        try {
            return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Get application version code, the value is parsed from manifest file, the
     * attribute name is 'versionCode'.
     * 
     * @param context
     * @return the version code value in manifest file. -1, if any exception
     *         occurs.
     */
    public static int getAppVersionCode(Context context) {
        try {
            if (packageInfo == null) {
                init(context);
            }
            return packageInfo.versionCode;
        } catch (Throwable e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Get application version name
     * 
     * @param context
     * @return the version name value in manifest file. 'unknown', if any
     *         exception occurs.
     */
    public static String getAppVersionName(Context context) {
        try {
            if (packageInfo == null) {
                init(context);
            }
            return packageInfo.versionName;
        } catch (Throwable e) {
            e.printStackTrace();
            return "unknown";
        }
    }

    /**
     * Get application package name
     * 
     * @param context
     * @return String package name
     */
    public static String getPackageName(Context context) {

        return context.getPackageName();

    }

    /**
     * Initialize the package variables used for retrieving data
     * 
     * @param context
     */
    static void init(Context context) {
        packageManager = context.getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private AppProfile() {
    }

    static PackageInfo packageInfo;
    static PackageManager packageManager;

}

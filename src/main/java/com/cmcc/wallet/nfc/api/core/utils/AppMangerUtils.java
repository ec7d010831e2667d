/*
 * Detects which of the three package names in OpenSdkCfg is installed, probing newest first. Both
 * isMocamInstalled(Context) and getMocamPackageName use the same order, so the name returned is
 * the one whose presence made the install check pass.
 */
package com.cmcc.wallet.nfc.api.core.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class AppMangerUtils {
    public static boolean isMocamInstalled(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info != null;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is absent throws NameNotFoundException, which becomes false.
            return false;
        }
    }

    public static boolean isMocamInstalled(Context context) {
        if (isMocamInstalled(context, OpenSdkCfg.MOCAM_PACKAGE_NAME_NEW_NEW)) {
            return true;
        }
        if (isMocamInstalled(context, OpenSdkCfg.MOCAM_PACKAGE_NAME_NEW)) {
            return true;
        }
        if (isMocamInstalled(context, OpenSdkCfg.MOCAM_PACKAGE_NAME)) {
            return true;
        }
        return false;
    }

    public static String getMocamPackageName(Context context) {
        if (isMocamInstalled(context, OpenSdkCfg.MOCAM_PACKAGE_NAME_NEW_NEW)) {
            return OpenSdkCfg.MOCAM_PACKAGE_NAME_NEW_NEW;
        }
        if (isMocamInstalled(context, OpenSdkCfg.MOCAM_PACKAGE_NAME_NEW)) {
            return OpenSdkCfg.MOCAM_PACKAGE_NAME_NEW;
        }
        if (isMocamInstalled(context, OpenSdkCfg.MOCAM_PACKAGE_NAME)) {
            return OpenSdkCfg.MOCAM_PACKAGE_NAME;
        }
        // Fallback when none is installed; sendRequestToMocam only asks for the name after
        // isMocamInstalled passed.
        return OpenSdkCfg.MOCAM_PACKAGE_NAME_NEW_NEW;
    }
}

/*
 * Fetches the system TelephonyManager for the given context through getSystemService.
 */
package base.sdk.core.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 电话服务
 */
public class TelephonyUtils {

    public static TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}

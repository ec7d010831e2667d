/*
 * Static helpers that read device facts from the platform: an identifier with a fallback, the
 * operator name from its network code, the language, the model and the OS release. Nothing is
 * cached, so each call reads the current values again.
 */
package com.velrorio.pay.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import pay.sdk.core.util.StringUtil;
import base.sdk.core.util.TelephonyUtils;

import java.util.Locale;

/**
 * 查询和响应设备信息的辅助方法集合，提供了一系列的静态方法来获取和处理当前设备的各种信息。
 */

public class DeviceInfo {

    /**
     * 获取设备的唯一标识。
     * @param context 上下文
     * @return 返回设备ID，为空时返回ANDROID_ID。
     */
    public static String getDeviceId(Context context) {
        final String deviceId = TelephonyUtils.getTelephonyManager(context).getDeviceId();
        // Falls back to ANDROID_ID when the telephony device id is empty.
        if (StringUtil.isEmpty(deviceId)) {
            return Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } else {
            return deviceId;
        }
    }

    /**
     * 设备运营商
     * @param context 上下文
     */
    public static String getCarrierName(Context context) {
        String ProvidersName = "";

        // The String switch below throws NullPointerException if this value is null.
        String IMSI = TelephonyUtils.getTelephonyManager(context).getNetworkOperator();
        // Any value not listed leaves the result as an empty string.
        switch (IMSI) {
            // Three codes share one name, so they are stacked as fall-through cases.
            case "46000":
            case "46002":
            case "46007":
                ProvidersName = "中国移动";
                break;
            case "46001":
                ProvidersName = "中国联调";
                break;
            case "46003":
                ProvidersName = "中国电信";
                break;
        }
        return ProvidersName;
    }

    /**
     * 获取语言
     * @param context
     */
    public static String getLanguage(Context context) {
        // Taken from the resources' configuration, so it follows whatever locale those resources
        // are set to.
        Locale locale = context.getResources().getConfiguration().locale;
        // Returns only the lowercase language code of the current configuration, such as "zh",
        // without the region.
        String language = locale.getLanguage();
        return language;
    }

    /**
     * 获取设备型号 //华为的mate8，nokia的 lumia 925
     *
     * @return 返回设备型号
     */
    public static String getDeviceModel() {
        // The model string as the manufacturer reports it, with no normalising.
        return Build.MODEL;
    }

    /**
     * 获取操作系统版本，即版本号 //例如：2.3.3
     *
     * @return 返回操作系统版本(版本号)
     */
    public static String getOsVersion() {
        // The user-visible release string such as "10", not the numeric API level found in
        // Build.VERSION.SDK_INT.
        return Build.VERSION.RELEASE;
    }
}

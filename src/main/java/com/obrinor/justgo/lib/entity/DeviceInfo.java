/*
 * Collects facts about the running app and device into a Serializable snapshot. getDeviceInfo
 * builds a new DeviceInfo and fills it with the app version name from the package manager, a fixed
 * device type, an identifier chosen by API level in getImei, the URL-encoded manufacturer, the
 * model and the SDK level as text.
 */
package com.obrinor.justgo.lib.entity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

/**
 * 设备信息对象
 */

public class DeviceInfo implements Serializable {

    private String appVersion;
    private String deviceType;
    private String imei;
    private String mobileName;
    private String mobileVersion;
    private String systemVersion;

    public DeviceInfo getDeviceInfo(Context context) {
        // A fresh object is filled and returned, and the fields of the instance this is called on
        // are left untouched.
        DeviceInfo phoneInfo = new DeviceInfo();
        phoneInfo.appVersion = getaPPVersion(context);
        phoneInfo.deviceType = "2";// Android 固定为2
        phoneInfo.imei = getImei(context);
        phoneInfo.mobileName = android.os.Build.MANUFACTURER;
        try {
            // URL encoding makes the name safe to send, e.g. a manufacturer "Foo Bar" becomes
            // "Foo+Bar". If encoding throws, mobileName keeps the raw manufacturer value.
            phoneInfo.mobileName = java.net.URLEncoder.encode(phoneInfo.mobileName,
                    "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        phoneInfo.mobileVersion = android.os.Build.MODEL;
        // SDK_INT is an int, and appending "" turns it into text, e.g. 28 becomes "28".
        phoneInfo.systemVersion = android.os.Build.VERSION.SDK_INT + "";
        return phoneInfo;
    }

    /**
     * 获取设备标识
     */
    private String getImei(Context context) {
        // 安卓10及以上设备信息获取
        if(Build.VERSION.SDK_INT >= 29)
            return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // 安卓10以下获取方式
        try {
            // Below API 29 the identifier comes from the telephony service. A missing
            // READ_PHONE_STATE grant and any exception both yield an empty string instead of an
            // error.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            return tm.getDeviceId();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取当前app版本
     */
    private String getaPPVersion(Context context) {
        PackageManager manager = context.getPackageManager();
        PackageInfo info;
        // version starts as an empty string, so a NameNotFoundException returns "" rather than
        // null. Flag 0 asks for no extra package details.
        String version = "";
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
}

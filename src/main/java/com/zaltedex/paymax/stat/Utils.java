/*
 * Static helpers for device data collection. They cover a check for null or whitespace-only
 * strings, a permission check for the calling or own process, an MD5 hex digest and a global
 * switch for location and MAC readings.
 */
package com.zaltedex.paymax.stat;

import android.content.Context;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

/**
 * 设备信息采集的公用方法
 */
public class Utils {

    /**
     * Location and MAC readings are taken only while this is switched on.
     */
    public static boolean LocationEnable = false;

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 32 lowercase hex characters, or "" if hashing fails.
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte into 0..255, so each byte prints as
                // exactly two hex digits; for example, -1 becomes ff.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}

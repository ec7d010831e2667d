package com.tencent.bugly.webank.crashreport;

import android.content.Context;

/**
 * Stand-in for the crash-report SDK bundled with the face SDK (an outside reporting service): it
 * reports nothing.
 */
public class CrashReport {

    public static void setSdkExtraData(Context context, String appId, String version) {
    }

    public static void putUserData(Context context, String key, String value) {
    }

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
    }

    public static class UserStrategy {
        public UserStrategy(Context context) {
        }

        public void setAppChannel(String channel) {
        }

        public void setAppPackageName(String packageName) {
        }

        public void setAppVersion(String version) {
        }
    }
}

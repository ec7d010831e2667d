/*
 * Static request values shared by the whole process. FaceVerifySdk.checkParams and
 * reportDeviceInfo store the app id, version, order number, compare type and device info. The
 * request parameter classes copy these values into their own fields when constructed. Because the
 * fields are static, a later init overwrites them for every later request, and a value never set
 * stays null.
 */
package com.webank.facelight.request;

import model.BaseRecord;
import report.LogUtil;

public abstract class BaseParams extends BaseRecord {

    private static String deviceInfo;

    private static String appVersion;

    private static String userId;

    private static String orderNo;

    private static String appId;

    private static String appKey;

    private static String compareType;

    private static String sessionId;

    public static void setAppId(String appId) {
        BaseParams.appId = appId;
    }

    public static String getAppId() {
        return appId;
    }

    public static void setSessionId(String sessionId) {
        BaseParams.sessionId = sessionId;
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static void setCompareType(String compareType) {
        BaseParams.compareType = compareType;
    }

    public static String getCompareType() {
        return compareType;
    }

    public static void setAppKey(String appKey) {
        BaseParams.appKey = appKey;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static void setDeviceInfo(String deviceInfo) {
        BaseParams.deviceInfo = deviceInfo;
    }

    public static String getDeviceInfo() {
        return deviceInfo;
    }

    public static void setOrderNo(String orderNo) {
        BaseParams.orderNo = orderNo;
    }

    public static String getOrderNo() {
        return orderNo;
    }

    public static void setUserId(String userId) {
        BaseParams.userId = userId;
    }

    public static String getUserId() {
        return userId;
    }

    public static void setAppVersion(String appVersion) {
        BaseParams.appVersion = appVersion;
    }

    public static String getAppVersion() {
        return appVersion;
    }

    public static String addLiveImageInfo(String liveImageInfo) {
        String prefix;
        if (deviceInfo.contains("liveImage")) {
            LogUtil.logError("Param", "already has liveImage info!No need to add!");
            prefix = "deviceInfo=";
        } else {
            LogUtil.logDebug("Param", "before deviceInfo=" + deviceInfo);
            LogUtil.logDebug("Param", "add liveImage info");
            deviceInfo = deviceInfo + liveImageInfo;
            prefix = "after deviceInfo=";
        }
        LogUtil.logDebug("Param", prefix + deviceInfo);
        return deviceInfo;
    }
}

/*
 * Holds one process-wide set of verification session values behind a lazily created singleton:
 * identifiers, tokens, timing marks, light settings and a retry count. Callers store values
 * through the setters and read them back through the getters. Four getters each derive a length as
 * an end value minus a start value. Nothing here clears or resets a field, so each value stays
 * until it is overwritten.
 */
package com.webank.facelight.verify;

public class VerifyState {
    private static VerifyState instance;
    private String appId;
    private String sessionId;
    private String nonce;
    private String verifyToken;
    private long baseTimestamp;
    private long rawTimestamp;
    /**
     * The two checkpoint fields are boxed Longs, so they read as null until set, unlike the
     * primitive time fields, which start at 0.
     */
    private Long checkpoint;
    private long startTime;
    private long endTime;
    private long stepStart;
    private long stepEnd;
    private long spanStart;
    private long spanEnd;
    private String language;
    private String deviceModel;
    private int retryCount;
    private String signature;
    private String bizNo;
    private String randomCode;
    private String actionType;
    private int lightLevel;
    private int faceCount;
    private String lightColor;
    private String lightId;
    private Long lastCheckpoint;

    private VerifyState() {
    }

    /**
     * The first call creates the instance and every later call returns that same object.
     */
    public static VerifyState getInstance() {
        if (instance == null) {
            instance = new VerifyState();
        }
        return instance;
    }

    public void setLightLevel(int level) {
        lightLevel = level;
    }

    public void setRawTimestamp(long timestamp) {
        rawTimestamp = timestamp;
    }

    public void setCheckpoint(Long timestamp) {
        checkpoint = timestamp;
    }

    public void setSessionId(String id) {
        sessionId = id;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setRetryCount(int count) {
        retryCount = count;
    }

    public void setBaseTimestamp(long baseTimestamp1) {
        baseTimestamp = baseTimestamp1;
    }

    public void setLastCheckpoint(Long timestamp) {
        lastCheckpoint = timestamp;
    }

    public void setAppId(String id) {
        appId = id;
    }

    public int getLightLevel() {
        return lightLevel;
    }

    public void setStepStart(long startTime1) {
        stepStart = startTime1;
    }

    public void setLightColor(String color) {
        lightColor = color;
    }

    public String getAppId() {
        return appId;
    }

    public void setStepEnd(long endTime1) {
        stepEnd = endTime1;
    }

    public void setLightId(String id) {
        lightId = id;
    }

    public long getRawTimestamp() {
        return rawTimestamp;
    }

    public void setStartTime(long value) {
        startTime = value;
    }

    public void setVerifyToken(String token) {
        verifyToken = token;
    }

    public long getBaseTimestamp() {
        return baseTimestamp;
    }

    public void setEndTime(long value) {
        endTime = value;
    }

    public void setActionType(String type) {
        actionType = type;
    }

    /**
     * Example: a raw value of 1500 and a base of 1000 give 500; a field that was never set counts
     * as 0.
     */
    public long getTimestampDelta() {
        return rawTimestamp - baseTimestamp;
    }

    public void setNonce(String no) {
        nonce = no;
    }

    /**
     * The result is the value from setStepEnd minus the value from setStepStart; if only the end
     * was set, the result equals the end value.
     */
    public long getStepDuration() {
        return stepEnd - stepStart;
    }

    public void setSignature(String sign) {
        signature = sign;
    }

    /**
     * Example: an endTime of 8200 and a startTime of 3200 give 5000.
     */
    public long getTotalDuration() {
        return endTime - startTime;
    }

    public void setBizNo(String no) {
        bizNo = no;
    }

    public long getSpanLength() {
        return spanEnd - spanStart;
    }

    public void setLanguage(String language1) {
        language = language1;
    }

    public int getFaceCount() {
        return faceCount;
    }

    public String getLightColor() {
        return lightColor;
    }

    public String getLightId() {
        return lightId;
    }

    public String getVerifyToken() {
        return verifyToken;
    }

    public String getActionType() {
        return actionType;
    }

    public String getNonce() {
        return nonce;
    }

    public String getSignature() {
        return signature;
    }

    public String getBizNo() {
        return bizNo;
    }

    public String getRandomCode() {
        return randomCode;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * Adds one to the same count that setRetryCount overwrites; no upper bound is checked.
     */
    public void incrementRetryCount() {
        retryCount++;
    }

    public Long getCheckpoint() {
        return checkpoint;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getLanguage() {
        return language;
    }

    public Long getLastCheckpoint() {
        return lastCheckpoint;
    }
}

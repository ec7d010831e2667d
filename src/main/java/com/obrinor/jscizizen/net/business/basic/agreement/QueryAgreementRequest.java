/*
 * Holds the three string fields of an agreement query as a plain bean. Getters return the stored
 * values, and each setter returns the same instance, so calls chain, e.g. new
 * QueryAgreementRequest().setAppVersion(v).setDeviceType(d). Fields that are never set stay null.
 */
package com.obrinor.jscizizen.net.business.basic.agreement;

/**
 * <pre>
 *     desc   : 查询协议版本请求参数
 * </pre>
 */
public class QueryAgreementRequest {

    /**
     * 版本
     */
    private String appVersion;

    /**
     * 设备类型
     */
    private String deviceType;

    /**
     * 协议类型
     */
    private String infoType;

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getInfoType() {
        return infoType;
    }

    /**
     * Returns this rather than a copy, so a whole chain mutates one object.
     */
    public QueryAgreementRequest setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public QueryAgreementRequest setDeviceType(String deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    public QueryAgreementRequest setInfoType(String infoType) {
        this.infoType = infoType;
        return this;
    }
}

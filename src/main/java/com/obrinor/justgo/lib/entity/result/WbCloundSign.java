/*
 * Bundles five Strings, appid, nonceSign, nonceStr, sdkLicense and userId, each with a getter and
 * setter and no logic or checks. nonceSign and nonceStr are separate fields, and nothing here
 * derives one from the other. The class does not implement Serializable.
 */
package com.obrinor.justgo.lib.entity.result;

public class WbCloundSign {

    /**
     * 应用ID
     */
    private String appid;
    private String nonceSign;
    private String nonceStr;
    private String sdkLicense;
    private String userId;

    public String getAppid() {
        return appid;
    }

    public String getNonceSign() {
        return nonceSign;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getSdkLicense() {
        return sdkLicense;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setNonceSign(String nonceSign) {
        this.nonceSign = nonceSign;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setSdkLicense(String sdkLicense) {
        this.sdkLicense = sdkLicense;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

/*
 * Groups the values of a signature response: eight Strings, including appId, payAppId, outTradeNo,
 * the two callback URLs and the signature itself. Each has one getter and one setter, with no
 * logic. The fields are independent, and nothing checks that signature matches the other values.
 */
package com.obrinor.justgo.lib.entity.result;

import java.io.Serializable;

/**
 * @Description: 签名信息
 */
public class SignatureResult implements Serializable {

    private String appId;
    /**
     * 会员code
     */
    private String memberCode;
    /**
     * 回调地址
     */
    private String notifyUrl;
    /**
     * 订单号
     */
    private String outTradeNo;
    /**
     * 商户号
     */
    private String payAppId;
    /**
     * 实名回调url
     */
    private String readNameUrl;
    /**
     * Stored and returned unchanged; no other method in this class reads it.
     */
    private String secretkey;
    /**
     * 签名字符串
     */
    private String signature;

    public String getAppId() {
        return appId;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getPayAppId() {
        return payAppId;
    }

    public String getReadNameUrl() {
        return readNameUrl;
    }

    public String getSecretkey() {
        return secretkey;
    }

    public String getSignature() {
        return signature;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setPayAppId(String payAppId) {
        this.payAppId = payAppId;
    }

    public void setReadNameUrl(String readNameUrl) {
        this.readNameUrl = readNameUrl;
    }

    public void setSecretkey(String secretkey) {
        this.secretkey = secretkey;
    }

    /**
     * Holds the supplied signature string; this class neither computes nor verifies it.
     */
    public void setSignature(String signature) {
        this.signature = signature;
    }
}

/*
 * Mutable holder of an ID-number check response: three String fields, each with a plain getter and
 * setter, and no validation or conversion.
 */
package com.velrorio.pay.response;

/**
 * 证件号校验结果
 */
public class IdNoCheckResult {

    /**
     * 用户存在类型
     */
    private String existTyp;

    /**
     * 预留手机号
     */
    private String mobileNo;

    /**
     * 用户编号
     */
    private String userNo;

    /**
     * Returned as the raw string. This class defines no set of allowed values.
     */
    public String getExistTyp() {
        return existTyp;
    }

    public void setExistTyp(String existTyp) {
        this.existTyp = existTyp;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}

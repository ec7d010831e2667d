/*
 * Plain holder for the feedback form values, each a String with a bare getter and setter, so null
 * or empty values pass through unchecked.
 */
package com.obrinor.jscizizen.net.business.basic.feedback;

/**
 * 提交意见建议请求参数
 */

public class DoFeedbackRequest {

    // 问题描述
    private String faultDescription;

    // 手机号
    private String mobileNo;

    // 手机型号
    private String mobileType;

    // 问题类型列表
    private String typeJsonList;

    public String getFaultDescription() {
        return faultDescription;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getMobileType() {
        return mobileType;
    }

    public String getTypeJsonList() {
        return typeJsonList;
    }

    public void setFaultDescription(String faultDescription) {
        this.faultDescription = faultDescription;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setMobileType(String mobileType) {
        this.mobileType = mobileType;
    }

    /**
     * The problem-type list arrives as one String; nothing here builds or checks its format, so
     * the caller must supply the finished text.
     */
    public void setTypeJsonList(String typeJsonList) {
        this.typeJsonList = typeJsonList;
    }
}

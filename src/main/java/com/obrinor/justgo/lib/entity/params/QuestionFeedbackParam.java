/*
 * Gathers one feedback submission into nine plain strings, each with a getter and a setter, and
 * validates nothing. Up to three image references go into separate numbered fields rather than a
 * list, and any field left unset stays null.
 */
package com.obrinor.justgo.lib.entity.params;

/**
 * 问题反馈参数
 */
public class QuestionFeedbackParam {

    /**
     * This explicit no-argument constructor sets no fields, so every value starts as null until a
     * setter runs.
     */
    public QuestionFeedbackParam() {
    }

    /**
     * faultDescription : aa
     * imgFileUrl1 : 1111111111111.png
     * imgFileUrl2 : 2222222222.jpg
     * imgFileUrl3 : 333333333333.jpg
     * phone : 132
     * phoneType : Android
     * problemType : 1
     * realName : aaaa
     * typeJsonList : a
     */

    private String faultDescription;
    /**
     * There are three fixed image slots. A fourth image has no field, and when fewer images are
     * given the unused slots stay null.
     */
    private String imgFileUrl1;
    private String imgFileUrl2;
    private String imgFileUrl3;
    /**
     * phone is a string, so leading zeros or a plus sign are kept exactly.
     */
    private String phone;
    private String phoneType;
    /**
     * problemType is text even for a numeric code such as 1.
     */
    private String problemType;
    private String realName;
    /**
     * typeJsonList is stored exactly as given, and nothing here parses it.
     */
    private String typeJsonList;

    public String getFaultDescription() {
        return faultDescription;
    }

    public String getImgFileUrl1() {
        return imgFileUrl1;
    }

    public String getImgFileUrl2() {
        return imgFileUrl2;
    }

    public String getImgFileUrl3() {
        return imgFileUrl3;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public String getProblemType() {
        return problemType;
    }

    public String getRealName() {
        return realName;
    }

    public String getTypeJsonList() {
        return typeJsonList;
    }

    public void setFaultDescription(String faultDescription) {
        this.faultDescription = faultDescription;
    }

    public void setImgFileUrl1(String imgFileUrl1) {
        this.imgFileUrl1 = imgFileUrl1;
    }

    public void setImgFileUrl2(String imgFileUrl2) {
        this.imgFileUrl2 = imgFileUrl2;
    }

    public void setImgFileUrl3(String imgFileUrl3) {
        this.imgFileUrl3 = imgFileUrl3;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public void setProblemType(String problemType) {
        this.problemType = problemType;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setTypeJsonList(String typeJsonList) {
        this.typeJsonList = typeJsonList;
    }
}

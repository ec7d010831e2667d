/*
 * Mutable holder of a user-number lookup response with three String fields.
 */
package com.velrorio.pay.response;

/**
 * 查询用户编号结果
 */
public class QryUserNoInfo {

    /**
     * 用户编号
     */
    private String userNo;

    /**
     * 是否存在
     */
    private String isExist;

    /**
     * 是否需要登录校验
     */
    private String loginChk;

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getIsExist() {
        return isExist;
    }

    public void setIsExist(String isExist) {
        this.isExist = isExist;
    }

    /**
     * 应答字段 loginChk："0" 可静默登录，"1" 需短信登录
     */
    public String getLoginFlag() {
        // The getter is named getLoginFlag, while the field and setter use loginChk. Both refer to
        // the same field.
        return loginChk;
    }

    public void setLoginChk(String loginChk) {
        this.loginChk = loginChk;
    }
}

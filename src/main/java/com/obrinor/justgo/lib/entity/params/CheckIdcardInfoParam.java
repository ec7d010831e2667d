/*
 * Carries an ID number and a real name as two plain strings. No format or length check is made, so
 * either one may be null or empty.
 */
package com.obrinor.justgo.lib.entity.params;

/**
 * 身份证信息验证参数
 */

public class CheckIdcardInfoParam {

    private String idNumber;
    private String realName;

    public String getIdNumber() {
        return idNumber;
    }

    public String getRealName() {
        return realName;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}

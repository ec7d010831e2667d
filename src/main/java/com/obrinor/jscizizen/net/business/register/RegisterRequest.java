/*
 * Registration request carrying the mobile number, the check code and the password. Each is set on
 * its own, and only the mobile number has a getter.
 */
package com.obrinor.jscizizen.net.business.register;

/**
 * 注册请求参数
 */
public class RegisterRequest {
    private String mobileNo;
    private String checkCode;
    private String password;

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}

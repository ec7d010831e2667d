/*
 * Password login request. Mobile number and password are set separately, and only the mobile
 * number can be read back.
 */
package com.obrinor.jscizizen.net.business.login;

/**
 * 密码登录请求参数
 */
public class LoginByPwdRequest {
    private String mobileNo;
    private String password;

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}

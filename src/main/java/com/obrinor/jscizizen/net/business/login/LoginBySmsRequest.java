/*
 * Holds the two values of an SMS login request, the check code and the mobile number, through
 * plain getters and setters with no checks.
 */
package com.obrinor.jscizizen.net.business.login;

/**
 * 短信登录 (快捷登录) 请求参数
 */
public class LoginBySmsRequest {
	
 	private String checkCode;
    private String mobileNo;
    
	public String getCheckCode() {
		return checkCode;
	}
	public String getMobileNo() {
		return mobileNo;
	}
	public void setCheckCode(String checkCode) {
		this.checkCode = checkCode;
	}
	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}
	
}

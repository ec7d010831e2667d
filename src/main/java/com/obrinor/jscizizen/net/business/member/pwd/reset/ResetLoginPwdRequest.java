/*
 * Holds the mobile number, SMS check code and new password as strings for ResetLoginPwdAction; it
 * mirrors ResetPatternRequest in shape but names its secret newPassword instead of newPattern.
 */
package com.obrinor.jscizizen.net.business.member.pwd.reset;

/**
 * 重置登录密码请求参数
 */
public class ResetLoginPwdRequest {
	
	/**
	 * 手机号
	 */
	private  String mobileNo;
	/**
	 * 短信验证码
	 */
	private  String checkCode;
	/**
	 * 新密码
	 */
	private  String newPassword;
	
	
	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}
	
	public void setCheckCode(String checkCode) {
		this.checkCode = checkCode;
	}
	
	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}
	
	public String getMobileNo() {
		return mobileNo;
	}
	
	public String getCheckCode() {
		return checkCode;
	}
	
	public String getNewPassword() {
		return newPassword;
	}
}

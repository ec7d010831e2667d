/*
 * Bundles the mobile number, SMS verification code and new pattern that ResetPatternAction posts;
 * the code stands in for the old pattern that ModifyPatternRequest requires.
 */
package com.obrinor.jscizizen.net.business.member.pattern.reset;

/**
 * 重置手势密码请求参数
 */
public class ResetPatternRequest {
	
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
	private  String newPattern;
	public String getCheckCode() {
		return checkCode;
	}
	public String getMobileNo() {
		return mobileNo;
	}
	public String getNewPattern() {
		return newPattern;
	}
	public void setCheckCode(String checkCode) {
		this.checkCode = checkCode;
	}
	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}
	public void setNewPattern(String newPattern) {
		this.newPattern = newPattern;
	}
}

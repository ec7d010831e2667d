/*
 * Holds a mobile number and a gesture pattern sequence as plain mutable strings; the set, modify
 * and reset pattern actions all declare it as the payload type parsed from their responses.
 */
package com.obrinor.jscizizen.net.business.member.pattern;

/**
 * 手势响应
 */
public class PatternInfoResult {
	
	/**
	 * 手机号
	 */
	private String mobileNo;
	
	
	/**
	 * 手势序列
	 */
	private String pattern;


	public String getMobileNo() {
		return mobileNo;
	}


	public String getPattern() {
		return pattern;
	}


	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}


	public void setPattern(String pattern) {
		this.pattern = pattern;
	}
}

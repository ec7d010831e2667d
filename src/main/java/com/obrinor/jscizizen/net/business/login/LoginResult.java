/*
 * Data holder for what a login returns: identity details, contact and display data, a token,
 * gesture-password fields, an avatar location and two status flags. Every field is a String with a
 * matching getter and setter that store and return the value as given, with no checks or defaults,
 * so any value that is not set stays null.
 */
package com.obrinor.jscizizen.net.business.login;

/**
 * 登录返回数据
 */
public class LoginResult {
	
	/**
	 * The flags below are strings too, so code that reads them compares text rather than testing a
	 * boolean; this class does not define what the texts mean.
	 */
	private String idCardNo;// 身份证号
	private String idCardType;// 证件类型
	private String memberCode;// 会员编号
	private String mobileNo;// 手机号
	private String nickName;// 昵称
	private String realName;// 真实姓名
	private String token;// token
	/**
	 * The gesture password and its flag are independent fields, and nothing in this class keeps
	 * them consistent with each other.
	 */
	private String pattern;// 手势密码
	private String patternFlag;// 手势密码标识
	private String picUrl;// 头像地址
	private String verificationFlag; // 实名认证标识
	private String passwordFlag; // 登录密码完成标识
	
	public String getIdCardNo() {
		return idCardNo;
	}
	public String getIdCardType() {
		return idCardType;
	}
	public String getMemberCode() {
		return memberCode;
	}
	public String getMobileNo() {
		return mobileNo;
	}
	public String getNickName() {
		return nickName;
	}
	public String getPasswordFlag() {
		return passwordFlag;
	}
	public String getPattern() {
		return pattern;
	}
	public String getPatternFlag() {
		return patternFlag;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public String getRealName() {
		return realName;
	}
	public String getToken() {
		return token;
	}
	public String getVerificationFlag() {
		return verificationFlag;
	}
	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}
	public void setIdCardType(String idCardType) {
		this.idCardType = idCardType;
	}
	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}
	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setPasswordFlag(String passwordFlag) {
		this.passwordFlag = passwordFlag;
	}
	public void setPattern(String pattern) {
		this.pattern = pattern;
	}
	public void setPatternFlag(String patternFlag) {
		this.patternFlag = patternFlag;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setVerificationFlag(String verificationFlag) {
		this.verificationFlag = verificationFlag;
	}
	
	
}

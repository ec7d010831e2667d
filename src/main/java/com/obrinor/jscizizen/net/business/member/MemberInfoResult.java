/*
 * Data holder for a member profile reply: identifiers, contact details and names, gender, a
 * gesture password with its switch, and two status flags. Every field is a String, and each getter
 * and setter returns or stores the value unchanged with no checks, so unset fields stay null.
 * Compared with LoginResult, it adds appId and sex and has no token, memberCode, avatar or
 * pattern-flag field.
 */
package com.obrinor.jscizizen.net.business.member;

/**
 *  个人信息返回数据
 */
public class MemberInfoResult {

	/**
	 * appId is not among LoginResult's fields, so it is only available from this reply.
	 */
	private String appId;
	private String idCardNo;// 身份证号
	private String idCardType;// 证件类型
	private String mobileNo;// 手机号
	private String nickName;// 昵称
	private String realName;// 真实姓名
	private String passwordFlag;//登录密码标识
	private String pattern;// 手势密码
	/**
	 * The gesture switch is a string like the flags, not a boolean, so callers compare its text.
	 */
	private String patternSwitch;// 手势密码开关
	private String sex;// 性别
	private String verificationFlag;// 实名认证标识
	
	public String getAppId() {
		return appId;
	}
	public String getIdCardNo() {
		return idCardNo;
	}
	public String getIdCardType() {
		return idCardType;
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
	public String getPatternSwitch() {
		return patternSwitch;
	}
	public String getRealName() {
		return realName;
	}
	public String getSex() {
		return sex;
	}
	public String getVerificationFlag() {
		return verificationFlag;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}
	public void setIdCardType(String idCardType) {
		this.idCardType = idCardType;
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
	public void setPatternSwitch(String patternSwitch) {
		this.patternSwitch = patternSwitch;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setVerificationFlag(String verificationFlag) {
		this.verificationFlag = verificationFlag;
	}

	
}

/*
 * Carries the three values of a mobile rebind request: the check code, the number being replaced
 * and the new number. Setters store values as given with no checks, so a missing value stays null.
 */
package com.obrinor.jscizizen.net.business.member.mobile;

/**
 * 换绑手机请求参数
 */
public class ChangeMobileRequest {
	private String checkCode;
	private String newMobileNo;
	private String oldMobileNo;
	
	public String getCheckCode() {
		return checkCode;
	}
	public String getNewMobileNo() {
		return newMobileNo;
	}
	public String getOldMobileNo() {
		return oldMobileNo;
	}
	public void setCheckCode(String checkCode) {
		this.checkCode = checkCode;
	}
	public void setNewMobileNo(String newMobileNo) {
		this.newMobileNo = newMobileNo;
	}
	public void setOldMobileNo(String oldMobileNo) {
		this.oldMobileNo = oldMobileNo;
	}

}

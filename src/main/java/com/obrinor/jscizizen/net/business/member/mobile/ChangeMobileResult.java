/*
 * Holds the reply to a mobile rebind: a mobile number and a token, each a plain string read and
 * written without checks.
 */
package com.obrinor.jscizizen.net.business.member.mobile;

public class ChangeMobileResult {
	
	private String mobileNo;
	private String token;
	
	public String getMobileNo() {
		return mobileNo;
	}
	public String getToken() {
		return token;
	}
	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}
	public void setToken(String token) {
		this.token = token;
	}

}

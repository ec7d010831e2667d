package com.obrinor.justgo.nfc.entity;

public class ApduMode {

	/**
	 * apdu指令
	 */
	private String apdu;

	/**
	 * 预期状态码的正则表达式
	 */
	private String expStatusRegEx;

	/**
	 * 获取apdu指令
	 * 
	 * @return apdu指令
	 */
	public String getApdu() {
		return apdu;
	}

	/**
	 * 获取预期状态码的正则表达式
	 * 
	 * @return 预期状态码的正则表达式
	 */
	public String getExpStatusRegEx() {
		return expStatusRegEx;
	}

	/**
	 * 设置apdu指令
	 * 
	 * @param apdu apdu指令
	 */
	public void setApdu(String apdu) {
		this.apdu = apdu;
	}

	/**
	 * 设置预期状态码的正则表达式
	 * 
	 * @param expStatusRegEx 预期状态码的正则表达式
	 */
	public void setExpStatusRegEx(String expStatusRegEx) {
		this.expStatusRegEx = expStatusRegEx;
	}

}

/*
 * Holds the identifiers of a TSM terminal as plain strings, with no checks. The operator's user
 * identifier is written through setUserIdOfTsm but read back through getAccountId, so both names
 * refer to the same field.
 */
package com.obrinor.justgo.nfc.entity;

/**
 * TSM终端数据封装
 *
 */
public class TSMDeviceInfo {

	/**
	 * 设备ID
	 */
	private String deviceId;

	/**
	 * 设备类型
	 */
	private String deviceType;

	/**
	 * 安全活动区码
	 */
	private String sak;

	/**
	 * SE ID
	 */
	private String seId;

	/**
	 * 运营商的用户标示
	 */
	private String userIdOfTsm;

	/**
	 * 获取运营商的用户标示
	 * 
	 * @return 运营商的用户标示
	 */
	public String getAccountId() {
		return userIdOfTsm;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public String getSak() {
		return sak;
	}

	public String getSeId() {
		return seId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public void setSak(String sak) {
		this.sak = sak;
	}

	public void setSeId(String seId) {
		this.seId = seId;
	}

	public void setUserIdOfTsm(String userId) {
		this.userIdOfTsm = userId;
	}

}

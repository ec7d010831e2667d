/*
 * Pairs a status string with response data and prints both in toString. A null field prints as the
 * text null.
 */
package com.obrinor.justgo.nfc.entity;

public class TsmReturnApdu {

	private String status;
	private String responseData;
	
	public String getResponseData() {
		return responseData;
	}
	
	public String getStatus() {
		return status;
	}
	
	public void setResponseData(String responseData) {
		this.responseData = responseData;
	}
	
	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public String toString() {
		return "TsmReturnApdu : status:" + status + ", response:" + responseData;
	}
}

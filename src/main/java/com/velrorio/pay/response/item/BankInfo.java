/*
 * One bank entry with code and name, built empty or from a JSON string whose keys bnkNo and
 * bnkName fill bankNo and bankName.
 */
package com.velrorio.pay.response.item;

import org.json.JSONException;
import org.json.JSONObject;

public class BankInfo {
	/**
	 * 银行代码
	 */
	public String bankNo;
	/**
	 * 银行名称
	 */
	public String bankName;

	public BankInfo(){
		
	}
	
	/**
	 * Malformed JSON prints the stack trace and leaves both fields null, while valid JSON missing
	 * a key gives an empty string for that field.
	 */
	public BankInfo(String json){
		try {
			JSONObject object = new JSONObject(json);
			bankNo = object.optString("bnkNo");
			bankName = object.optString("bnkName");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}

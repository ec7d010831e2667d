package com.obrinor.jscizizen.nfc;

/**
 * onFail receives a status code, and -1 is used for an unknown card type.
 */
public interface ResultCallback {
	public void onFail(int statusCode, Exception e);
	public void onSuccess(String result);
}

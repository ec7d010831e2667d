package com.obrinor.jscizizen.nfc;

/**
 * onFailure receives a status code, and -1 is used for an unknown card type.
 */
public interface ResultCallback {
	public void onFailure(int statusCode, Exception e);
	public void onSuccess(String result);
}

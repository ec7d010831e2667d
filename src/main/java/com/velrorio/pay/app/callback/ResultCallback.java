/*
 * Single-method callback that hands back a result string together with a message text.
 */
package com.velrorio.pay.app.callback;

/**
 * 请求完成后的返回
 */
public interface ResultCallback {

	void onResult(String result, String msg);
}

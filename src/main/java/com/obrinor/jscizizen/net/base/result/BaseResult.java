/*
 * Generic server response envelope mirroring the JSON keys responseCode, responseDesc and data,
 * with the response codes callers compare against kept as constants.
 */
package com.obrinor.jscizizen.net.base.result;

import java.io.Serializable;

/**
 * 用于服务端的通用返回信息，具体表现为json串
 *
 */

public class BaseResult<T> implements Serializable {

	/**
	 * This is user-facing text rather than a code; ObrinorSDKController passes it to onFailure as
	 * the failure message.
	 */
	public static final String RESULT_FAIL = "网络不给力，请重试";
	public static final String RESULT_OK = "0000";
	/**
	 * TOKEN_INVALID and TOKEN_NO_LOGIN share the value 0010, so comparing with either matches the
	 * same response.
	 */
	public static final String TOKEN_INVALID="0010";//token过期
	public static final String TOKEN_NO_LOGIN = "0010";
	public static final String RESULT_OK_RECHARGE = "9002";//交通卡充值返回成功： 需要再次请求服务器获取指令
	public static final String RESULT_OK_ENROLL = "9003";//交通卡开卡成功： 需要再次请求服务器获取指令
    public static final String RESULT_OK_APDU = "8888";
    public static final String INVALID_USER = "0012";//请尝试重新登录，当前令牌已失效
	
	/**
	 * 对应json的NODE key【responseCode】
	 */
	private String responseCode;
	
	/**
	 * 对应json的NODE key【responseDesc】
	 */
	private String responseDesc;

	/**
	 * 对应json的NODE key【data】
	 */
	private T data;

	public T getData() {
		return data;
	}

	public String getResponseCode() {
		return responseCode;
	}

	public String getResponseDesc() {
		return responseDesc;
	}

	public void setData(T data) {
		this.data = data;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public void setResponseDesc(String responseDesc) {
		this.responseDesc = responseDesc;
	}

}

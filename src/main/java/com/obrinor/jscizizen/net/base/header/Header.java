/*
 * Immutable pair holding one header's key and value, both fixed when it is built.
 */
package com.obrinor.jscizizen.net.base.header;

/**
 * 一条请求/响应头
 */
public class Header {
	private final String key;
	private final String value;

	public Header(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}

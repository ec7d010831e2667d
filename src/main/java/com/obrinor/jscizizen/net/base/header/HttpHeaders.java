/*
 * List of headers that allows repeated names. get returns the first header whose key equals the
 * name exactly, or null. getMultiHeaders copies all matches, in order, into a new list.
 */
package com.obrinor.jscizizen.net.base.header;

import java.util.ArrayList;

public class HttpHeaders extends ArrayList<Header> {

	public HttpHeaders() {
		super();
	}

	public Header get(String name) {
		for (Header header : this) {
			if (header.getKey().equals(name)) {
				return header;
			}
		}
		return null;
	}

	public HttpHeaders getMultiHeaders(String name) {
		HttpHeaders h = new HttpHeaders();
		for (Header header : this) {
			if (header.getKey().equals(name)) {
				h.add(header);
			}
		}
		return h;
	}
}

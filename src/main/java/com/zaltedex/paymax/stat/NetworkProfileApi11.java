/*
 * Checks for a proxy through the http.proxyHost system property, true only when it is non-empty.
 */
package com.zaltedex.paymax.stat;

import android.text.TextUtils;

public class NetworkProfileApi11 extends NetworkProfileApi5 {
	protected NetworkProfileApi11() {
	}

	@Override
	public boolean hasNetworkProxy() {

		return !TextUtils.isEmpty(System.getProperty("http.proxyHost"));
	}
}

/*
 * WebView client for the agreement page that returns false for every URL, so the WebView loads
 * each link itself instead of handing it off.
 */
package com.obrinor.justgo.lib.base;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AgreementWebViewClient extends WebViewClient {

	final JustGoAgreementWebViewActivity activity;

	AgreementWebViewClient(JustGoAgreementWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}

}

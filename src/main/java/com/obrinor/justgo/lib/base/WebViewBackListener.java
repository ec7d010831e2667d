/*
 * Toolbar back handler for JustGoWebViewActivity that finishes the activity's hostActivity instead
 * of navigating web history.
 */
package com.obrinor.justgo.lib.base;

import android.view.View;

class WebViewBackListener implements View.OnClickListener {

	final JustGoWebViewActivity activity;

	WebViewBackListener(JustGoWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hostActivity.finish();
	}
}

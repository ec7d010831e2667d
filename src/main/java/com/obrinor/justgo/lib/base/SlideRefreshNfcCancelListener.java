/*
 * Click handler whose only action is the activity's exitActivity, unlike the unsupported-NFC
 * listeners, which call finish.
 */
package com.obrinor.justgo.lib.base;

import android.view.View;

class SlideRefreshNfcCancelListener implements View.OnClickListener {

	final BaseNfcSlideRefreshActivity activity;

	SlideRefreshNfcCancelListener(BaseNfcSlideRefreshActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.exitActivity();
	}

}

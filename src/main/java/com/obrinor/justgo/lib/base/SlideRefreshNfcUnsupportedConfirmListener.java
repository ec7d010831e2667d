/*
 * Click handler that finishes the activity directly; its effect matches
 * SlideRefreshNfcUnsupportedCancelListener.
 */
package com.obrinor.justgo.lib.base;

import android.view.View;

class SlideRefreshNfcUnsupportedConfirmListener implements View.OnClickListener {

	final BaseNfcSlideRefreshActivity activity;

	SlideRefreshNfcUnsupportedConfirmListener(BaseNfcSlideRefreshActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

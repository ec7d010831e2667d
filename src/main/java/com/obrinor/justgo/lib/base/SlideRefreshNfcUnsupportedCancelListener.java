/*
 * Click handler that finishes the activity directly; its effect matches
 * SlideRefreshNfcUnsupportedConfirmListener.
 */
package com.obrinor.justgo.lib.base;

import android.view.View;

class SlideRefreshNfcUnsupportedCancelListener implements View.OnClickListener {

	final BaseNfcSlideRefreshActivity activity;

	SlideRefreshNfcUnsupportedCancelListener(BaseNfcSlideRefreshActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

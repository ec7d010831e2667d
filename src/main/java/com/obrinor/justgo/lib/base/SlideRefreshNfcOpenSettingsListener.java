/*
 * Click handler that opens the system NFC settings through the NfcHelper singleton, passing the
 * activity as context. The activity itself stays open.
 */
package com.obrinor.justgo.lib.base;

import android.view.View;

import app.nfc.NfcHelper;

class SlideRefreshNfcOpenSettingsListener implements View.OnClickListener {

	final BaseNfcSlideRefreshActivity activity;

	SlideRefreshNfcOpenSettingsListener(BaseNfcSlideRefreshActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NfcHelper.getInstance().openNfcSettings(activity);
	}
}

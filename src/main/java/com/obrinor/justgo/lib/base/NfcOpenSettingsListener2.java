package com.obrinor.justgo.lib.base;

import android.view.View;

import app.nfc.NfcHelper;

class NfcOpenSettingsListener2 implements View.OnClickListener {

	final BaseNfcSlideRefreshActivity activity;

	NfcOpenSettingsListener2(BaseNfcSlideRefreshActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NfcHelper.getInstance().openNfcSettings(activity);
	}
}

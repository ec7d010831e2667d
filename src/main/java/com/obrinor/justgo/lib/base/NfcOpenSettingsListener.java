/*
 * Opens NFC settings through NfcHelper from the NFC-disabled dialog; the activity stays open and
 * rechecks NFC in onResume on return.
 */
package com.obrinor.justgo.lib.base;

import android.view.View;

import app.nfc.NfcHelper;

class NfcOpenSettingsListener implements View.OnClickListener {

	final BaseNfcActivity activity;

	NfcOpenSettingsListener(BaseNfcActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NfcHelper.getInstance().openNfcSettings(activity);
	}
}

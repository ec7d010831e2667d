/*
 * Cancel handler for the NFC-disabled dialog; it calls exitActivity, so subclass overrides decide
 * how the screen closes.
 */
package com.obrinor.justgo.lib.base;

import android.view.View;

class NfcCancelListener implements View.OnClickListener {

	final BaseNfcActivity activity;

	NfcCancelListener(BaseNfcActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.exitActivity();
	}

}

/*
 * Confirm handler for the no-NFC dialog; like the cancel handler, it finishes the activity
 * directly, not through exitActivity.
 */
package com.obrinor.justgo.lib.base;

import android.view.View;

class NfcUnsupportedConfirmListener implements View.OnClickListener {

	final BaseNfcActivity activity;

	NfcUnsupportedConfirmListener(BaseNfcActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

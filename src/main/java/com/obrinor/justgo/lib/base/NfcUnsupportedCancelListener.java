/*
 * Cancel handler for the no-NFC dialog; it calls finish directly, bypassing any exitActivity
 * override.
 */
package com.obrinor.justgo.lib.base;

import android.view.View;

class NfcUnsupportedCancelListener implements View.OnClickListener {

	final BaseNfcActivity activity;

	NfcUnsupportedCancelListener(BaseNfcActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

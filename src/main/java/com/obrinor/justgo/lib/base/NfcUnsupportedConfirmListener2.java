package com.obrinor.justgo.lib.base;

import android.view.View;

class NfcUnsupportedConfirmListener2 implements View.OnClickListener {

	final BaseNfcSlideRefreshActivity activity;

	NfcUnsupportedConfirmListener2(BaseNfcSlideRefreshActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

package com.obrinor.justgo.lib.base;

import android.view.View;

class NfcCancelListener2 implements View.OnClickListener {

	final BaseNfcSlideRefreshActivity activity;

	NfcCancelListener2(BaseNfcSlideRefreshActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.exitActivity();
	}

}

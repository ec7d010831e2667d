/*
 * Loading dialog whose show and dismiss act only when the showing state would change, so repeated
 * calls do nothing extra; touches outside it do not cancel it.
 */
package com.velrorio.pay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.velrorio.pay.R;

public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	public void dismiss() {
		if (this.isShowing()) {
			super.dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.lkl_dialog_loading);
		this.setCanceledOnTouchOutside(false);
	}

	@Override
	public void show() {
		if (!this.isShowing()) {
			super.show();
		}
	}
}

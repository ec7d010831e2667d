/*
 * Creates a LoadingDialog with the loading_dialog style and stores it in the owner's loadingDialog
 * field. PayLoginHelper's constructor posts this task to the UI thread.
 */
package com.velrorio.pay.ui.activity;

import android.app.Activity;

import com.velrorio.pay.R;
import com.velrorio.pay.ui.dialog.LoadingDialog;

class LoadingDialogTask implements Runnable {
	private final PayLoginHelper owner;
	private final Activity activity;

	LoadingDialogTask( PayLoginHelper owner, Activity activity ) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public void run() {
		owner.loadingDialog = new LoadingDialog( activity, R.style.loading_dialog );
	}
}

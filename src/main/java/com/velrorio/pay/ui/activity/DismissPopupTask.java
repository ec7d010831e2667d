/*
 * Runnable whose only job is to dismiss the owner PayLoginHelper's loadingDialog.
 */
package com.velrorio.pay.ui.activity;

class DismissPopupTask implements Runnable {

	private final PayLoginHelper owner;

	DismissPopupTask(PayLoginHelper owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.loadingDialog.dismiss();
	}

}

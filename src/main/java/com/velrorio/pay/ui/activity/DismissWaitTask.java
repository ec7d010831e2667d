/*
 * Runnable that calls dismiss on the owning PayLoginHelper's loadingDialog and nothing else.
 */
package com.velrorio.pay.ui.activity;

class DismissWaitTask implements Runnable {

	private final PayLoginHelper owner;

	DismissWaitTask(PayLoginHelper owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.loadingDialog.dismiss();
	}

}

/*
 * Runnable that shows the owner PayLoginHelper's loadingDialog; the Dismiss tasks hide it again.
 */
package com.velrorio.pay.ui.activity;

class ShowLoadingTask implements Runnable {

	private final PayLoginHelper owner;

	ShowLoadingTask(PayLoginHelper owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.loadingDialog.show();
	}

}

/*
 * Dismisses the loadingDialog held by the given PayLoginHelper each time the task runs.
 */
package com.velrorio.pay.ui.activity;

class DismissProgressTask implements Runnable {

	private final PayLoginHelper owner;

	DismissProgressTask(PayLoginHelper owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.loadingDialog.dismiss();
	}

}

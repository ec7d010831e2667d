package com.velrorio.pay.ui.activity;

import android.os.Bundle;

/**
 * A process-wide single slot that passes the flow's result Bundle to a thread waiting in
 * awaitResult.
 */
public class PayResultHolder {
	private Bundle bundle;
	private static PayResultHolder instance;

	public static synchronized PayResultHolder getInstance(){
		if ( instance == null ){
			instance = new PayResultHolder();
		}

		return instance;
	}

	public Bundle getBundle() {
		return bundle;
	}

	/**
	 * This wakes one waiter. A result set before anyone waits is kept, so a later wait returns it
	 * at once.
	 */
	public void setBundle( Bundle bundle ) {
		synchronized ( instance ) {
			this.bundle = bundle;
			instance.notify();
		}
	}
}

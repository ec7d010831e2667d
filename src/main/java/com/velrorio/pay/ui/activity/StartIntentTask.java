/*
 * Runs LKLPaySDK.startIntent on whatever thread executes it, then sends the returned Bundle as the
 * obj of a message obtained from the handler, so the result arrives on the handler's thread.
 */
package com.velrorio.pay.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class StartIntentTask implements Runnable {
	private final Handler handler;
	private final Bundle bundle;
	private final Activity activity;

	StartIntentTask(Handler handler, Bundle bundle, Activity activity) {
		this.handler = handler;
		this.bundle = bundle;
		this.activity = activity;
	}

	@Override
	public void run() {
		Bundle resultBundle = LKLPaySDK.startIntent(bundle, activity);
		Message m = handler.obtainMessage();
		m.obj = resultBundle;
		handler.sendMessage(m);
	}
}

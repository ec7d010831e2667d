/*
 * Keeps the screen on and bright for a limited time. acquireWakeLock creates and acquires a
 * screen-bright wake lock, then posts a task on the main looper that releases it after
 * timeoutMillis; releaseWakeLock ends it early. The lock lives in a static field, so all instances
 * share it, and a later acquire replaces the reference that an earlier one stored.
 */
package com.webank.facelight.verify;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import java.lang.ref.WeakReference;

public class WakeLockHelper {

	private static PowerManager.WakeLock wakeLock;
	private PowerManager powerManager;
	/**
	 * Only a default: the one constructor always overwrites it with its argument.
	 */
	private int timeoutMillis = 60000;
    public Handler handler = null;

	public WakeLockHelper(int timeout) {
		handler = new Handler(Looper.getMainLooper());
		timeoutMillis = timeout;
	}

	private static  class WakeLockReleaser implements Runnable{
		/**
		 * Captures the static lock when the task is built, so it releases that lock even if the
		 * field has since been replaced or cleared. It does nothing if the lock is gone or no
		 * longer held.
		 */
		WeakReference<PowerManager.WakeLock> wakeLockRef = new WeakReference<PowerManager.WakeLock>(wakeLock);

		@SuppressLint("Wakelock")
		@Override
		public void run() {
			if (wakeLockRef.get() !=null && wakeLockRef.get().isHeld()){
				wakeLockRef.get().release();
			}
		}
	}

	// 释放Wakelock
	public void releaseWakeLock() {
		// Releasing only a held lock avoids the exception that release throws for an unheld one;
		// the field is set to null only in that case.
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
			wakeLock = null;
		}
		if(powerManager != null){
			powerManager = null;
		}
	}

	// 获取唤醒锁，防止屏幕休眠
	@SuppressLint("Wakelock")
	public void acquireWakeLock(Context context) {
		powerManager = (PowerManager) context
				.getSystemService(Context.POWER_SERVICE);

		if (powerManager != null) {
			wakeLock = powerManager.newWakeLock(
					PowerManager.SCREEN_BRIGHT_WAKE_LOCK
							| PowerManager.ON_AFTER_RELEASE, "cameraFace");
			wakeLock.acquire();
			//定时关闭

			handler.postDelayed(new WakeLockReleaser(), timeoutMillis);
		}
	}


}

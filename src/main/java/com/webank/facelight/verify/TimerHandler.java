/*
 * Drives CountDownTimer: each message checks the remaining time and either finishes, waits out a
 * short remainder without ticking, or ticks and schedules the next message aligned to the
 * interval.
 */
package com.webank.facelight.verify;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * handler 以给定的时间间隔从开始到结束发送的消息.
 */
class TimerHandler extends Handler {

    final CountDownTimer timer;

    TimerHandler(CountDownTimer mTimer) {
        timer = mTimer;
    }

    @Override
    public void handleMessage(Message msg) {

        synchronized (timer) {
            if (timer.cancelled) return;
            final long millisLeft = timer.stopTime - SystemClock.elapsedRealtime();

            if (millisLeft <= 0) {
                timer.onFinish();
            } else if (millisLeft < timer.countDownInterval) {
                //根据跳过的时间下一次执行
                sendMessageDelayed(obtainMessage(1), millisLeft);
            } else {
                //给定一个周期的开始时间
                long lastTickStart = SystemClock.elapsedRealtime();
                // Example: interval 1000 and an onTick taking 2500 ms gives delay -1500, raised to
                // 500 so the next tick keeps the interval's rhythm; countDownInterval must be
                // positive, or the adjusting loop never ends.
                timer.onTick(millisLeft);
                //考虑到onTick的时间，计算出下一个tick  every interval的延迟，保证了准确的tick
                long delay = lastTickStart + timer.countDownInterval - SystemClock.elapsedRealtime();
                //处理如果tick时间超过时间界限的情况
                while (delay < 0) delay += timer.countDownInterval;
                sendMessageDelayed(obtainMessage(1), delay);
            }
        }
    }
}

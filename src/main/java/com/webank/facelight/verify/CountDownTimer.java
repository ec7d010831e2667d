/*
 * Abstract countdown driven by TimerHandler messages: start records the stop time and posts the
 * first message, the handler calls onTick and onFinish, and cancel stops further callbacks.
 */
package com.webank.facelight.verify;

import android.os.Handler;
import android.os.SystemClock;

/**
 * 实现简单的倒计时器.
 */
public abstract class CountDownTimer {
    /**
     * Read by TimerHandler under this object's lock, which cancel and start also hold, so a cancel
     * takes effect before the next tick runs.
     */
    boolean cancelled = false;
    //倒计时终止时间
    long stopTime;
    //倒计时时长
    private final long millisInFuture;
    //倒计时间隔
    final long countDownInterval;
    private Handler handler;

    /**
     * 初始化一个新的CountDownTimer.
     *
     * @param millisInFuture    到计时的时长
     * @param countDownInterval 每跳过一定的时间通知一次
     */
    public CountDownTimer(long millisInFuture, long countDownInterval) {
        // TimerHandler uses the no-argument Handler constructor, so the timer must be built on a
        // thread with a Looper; callbacks run there.
        handler = new TimerHandler(this);
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /**
     * 取消掉计时器.
     */
    public synchronized final void cancel() {
        cancelled = true;
        handler.removeMessages(1);
    }

    /**
     * 开启倒计时.
     */
    public synchronized final CountDownTimer start() {
        cancelled = false;
        // A zero or negative length calls onFinish at once on the caller's thread, with no tick.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        stopTime = SystemClock.elapsedRealtime() + millisInFuture;
        handler.sendMessage(handler.obtainMessage(1));
        return this;
    }

    /**
     * 每个间隔调用.
     *
     * @param millisUntilFinished 剩余时间
     */
    public abstract void onTick(long millisUntilFinished);
    
    /**
     * 计时结束调用.
     */
    public abstract void onFinish();
}

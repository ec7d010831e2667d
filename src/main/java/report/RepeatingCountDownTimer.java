package report;

import android.os.Handler;
import android.os.SystemClock;

/**
 * 重复定时：在总时长内每隔countDownInterval回调一次onTick，时间到时回调onFinish。
 * 强行中断可以使用cancel函数。
 */
public abstract class RepeatingCountDownTimer {

    final long countDownInterval;
    // 结束时刻，基于SystemClock.elapsedRealtime()
    long endTime;
    /**
     * The handler reads this under the same lock, so once cancel returns no further callback runs.
     */
    boolean cancelled = false;
    /**
     * The handler binds to the constructing thread's looper. That thread must have one, and all
     * callbacks run on it.
     */
    private Handler handler = new TimerHandler(this);
    /**
     * TimerHandler posts the literal 1. It must equal this value so that cancel removes those
     * messages.
     */
    private static final int MSG_TICK = 1;
    private static final String TAG = "CloudFaceCountDownTimer";
    private final long millisInFuture;

    /**
     * @param millisInFuture    多长时间后停止，以毫秒为单位
     * @param countDownInterval 每次onTick回调经历的时间，以毫秒为单位
     */
    public RepeatingCountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /**
     * 取消定时，之后不再回调
     */
    public final synchronized void cancel() {
        cancelled = true;
        handler.removeMessages(MSG_TICK);
    }

    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished milliseconds until timer expires
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();

    /**
     * Start the timer.
     */
    public final synchronized RepeatingCountDownTimer start() {
        cancelled = false;
        // A non-positive duration calls onFinish at once, synchronously, with no tick.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        // elapsedRealtime is used so that wall-clock changes do not move the end time.
        endTime = SystemClock.elapsedRealtime() + millisInFuture;
        // Sent with no delay, so the first onTick fires right away with nearly the full duration.
        handler.sendMessage(handler.obtainMessage(MSG_TICK));
        return this;
    }
}

package report;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * Each message recomputes the time left from endTime, so delays never build up drift.
 */
class TimerHandler extends Handler {
    final RepeatingCountDownTimer timer;

    TimerHandler(RepeatingCountDownTimer timer) {
        this.timer = timer;
    }

    @Override
    public void handleMessage(Message msg) {
        long lastTickStart;
        // Holding the timer's lock stops cancel from interleaving with a tick. onTick and onFinish
        // run inside this lock.
        synchronized (timer) {
            if (timer.cancelled) {
                return;
            }
            final long millisLeft = timer.endTime - SystemClock.elapsedRealtime();
            if (millisLeft <= 0) {
                // No further message is posted, so onFinish runs once per start.
                timer.onFinish();
            } else if (millisLeft < timer.countDownInterval) {
                // no tick, just delay until done
                sendMessageDelayed(obtainMessage(1), millisLeft);
            } else {
                lastTickStart = SystemClock.elapsedRealtime();
                timer.onTick(millisLeft);

                // take into account user's onTick taking time to execute
                long delay = lastTickStart + timer.countDownInterval - SystemClock.elapsedRealtime();

                // special case: user's onTick took more than interval to
                // complete, skip to next interval
                while (delay < 0) {
                    // countDownInterval must be positive, or this loop never ends. Example:
                    // interval 1000 ms and onTick took 2500 ms, so delay -1500 becomes 500 and two
                    // ticks are skipped.
                    delay += timer.countDownInterval;
                }

                // The what value 1 must equal MSG_TICK so cancel can remove it.
                sendMessageDelayed(obtainMessage(1), delay);
            }
        }
    }
}

/*
 * Manages the listeners of one recording after a Recorder has been started; the constructor
 * receives the start result source. Start, stop and cancel listeners are queued on a private
 * single-thread executor, so they run in the order they were added. A latch with a count of one
 * links stop() or cancel() to the waiting listener tasks. Each of those tasks reads stopFuture or
 * cancelFuture once the latch opens. Blocking result reads run on the work executor, and callbacks
 * are handed to TaskExecutor. After a successful start, a HandlerThread posts progress ticks and,
 * when a maximum duration is set, an automatic stop.
 */
package com.webank.mbank.wecamera.record;

import android.os.Handler;
import android.os.HandlerThread;

import com.webank.mbank.wecamera.log.Logger;
import com.webank.mbank.wecamera.record.config.RecordConfig;
import com.webank.mbank.wecamera.utils.TaskExecutor;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class RecordController implements ChainableRecorder {
    private static final String TAG = "WeRecordController";
    /**
     * Progress tick period; with 1000 ms, each tick counts one second of recording.
     */
    public static final int TICK_INTERVAL_MS = 1000;

    /**
     * Opened by the first stop() or cancel() that finds the recorder running; because the count is
     * one, later calls leave it open.
     */
    CountDownLatch latch = new CountDownLatch(1);
    /**
     * Set just before the latch opens. A listener task that finds its own future null after the
     * latch opens returns without notifying, for example stop listeners after cancel().
     */
    FutureTask<RecordResult> stopFuture;
    FutureTask<RecordResult> cancelFuture;
    private ExecutorService workExecutor;
    private ExecutorService listenerExecutor;
    Recorder recorder;

    /**
     * Listener from the start config, copied in by AttachStartListenerTask. The notifiers call it
     * before the listener passed to each add method.
     */
    RecordListenerAdapter listener;
    Handler handler;
    /**
     * Created for each successful start by startAutoStopTimer and quit by AutoStopTask.
     */
    HandlerThread handlerThread;
    ResultSource<RecordResult> resultSource;

    public RecordController(ResultSource<RecordResult> resultSource, Recorder recorder,
                            ExecutorService workExecutor) {
        this.resultSource = resultSource;
        this.recorder = recorder;
        this.workExecutor = workExecutor;
        // One thread, in order; it ends once idle, so no thread outlives its recording.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
        listenerExecutor = executor;
        // Queued first, so any listener task added later runs only after this task has read the
        // start result.
        listenerExecutor.submit(new AutoStopResumeTask(this));
    }

    /**
     * Queued behind any earlier listener task, and it waits on the latch as well.
     */
    @Override
    public CancelChain addCancelListener(CancelListener listener) {
        listenerExecutor.submit(new CancelListenerTask(this, listener));
        return this;
    }

    /**
     * While recording, StopListenerTask holds the single listener thread on the latch, so tasks
     * queued after it run only once stop() or cancel() opens the latch.
     */
    @Override
    public ChainableRecorder addStopListener(final StopListener listener) {
        listenerExecutor.submit(new StopListenerTask(this, listener));
        return this;
    }

    /**
     * The config listener stored by this task reaches the stop and cancel notifiers through
     * controller.listener.
     */
    @Override
    public ChainableRecorder addStartListener(final StartListener listener) {
        listenerExecutor.submit(new AttachStartListenerTask(this, listener));
        return this;
    }

    @Override
    public boolean isRecording() {
        return recorder.isRecording();
    }

    /**
     * The counter is a one-element array so that the reposted ticker can change it. With
     * maxDuration 15000, the ticker reports 1 at 1 s, 2 at 2 s, and so on, and AutoStopTask is
     * posted for 15000 ms.
     */
    void startAutoStopTimer(final RecordConfig config) {
        int tickInterval = TICK_INTERVAL_MS;
        handlerThread = new HandlerThread("auto_stop_record");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        final int[] counter = new int[1];


        final ProgressTicker ticker = new ProgressTicker(this, counter, config);
        handler.postDelayed(ticker, tickInterval);

        // A maxDuration of zero or less posts no auto stop, so the ticks continue until recording
        // ends.
        if (config.getMaxDuration() > 0) {
            Logger.info(TAG, "send auto stop after " + config.getMaxDuration() + "ms.");
            AutoStopTask task = new AutoStopTask(this);
            handler.postDelayed(task, config.getMaxDuration());
        }
    }

    @Override
    public CancelChain cancel() {
        // When nothing is recording, it returns without touching the latch or the futures.
        if (!recorder.isRecording()) {
            return this;
        }

        ResultSource<RecordResult> future = recorder.cancel();

        Logger.debug(TAG, "camera record is running & cancel record.");

        // Running the blocking get inside a FutureTask on the work executor keeps the caller from
        // waiting for the result.
        cancelFuture = new FutureTask<>(new CancelResultTask(this, future));
        workExecutor.submit(cancelFuture);
        // Counted down after cancelFuture is assigned, so the latch's happens-before ordering lets
        // CancelListenerTask see the future.
        latch.countDown();
        return this;
    }

    @Override
    public StopChain stop() {
        if (!recorder.isRecording()) {
            return this;
        }

        ResultSource<RecordResult> future = recorder.stop();

        Logger.debug(TAG, "camera record is running & stop record.");

        stopFuture = new FutureTask<>(new StopResultTask(this, future));
        workExecutor.submit(stopFuture);

        // Same order as in cancel(): stopFuture is set before the latch opens.
        latch.countDown();
        return this;
    }

    void notifyProgress(RecordListenerAdapter listener, int progress) {
        // Each notifier is handed to TaskExecutor rather than run on the calling thread.
        TaskExecutor.execute(new ProgressNotifier(this, listener, progress));
    }

    void notifyCancel(CancelListener listener, RecordResult result) {
        TaskExecutor.execute(new CancelNotifier(this, result, listener));
    }

    void notifyStop(StopListener listener, RecordResult result) {
        TaskExecutor.execute(new StopNotifier(this, result, listener));
    }

    void notifyStart(StartListener listener, RecordResult result) {
        TaskExecutor.execute(new StartNotifier(this, result, listener));
    }
}

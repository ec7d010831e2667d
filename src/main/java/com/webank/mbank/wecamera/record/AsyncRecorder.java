/*
 * Wraps a Recorder so that start, stop and cancel each run on the given executor, through
 * AsyncStartTask, AsyncStopTask and AsyncCancelTask. Each call returns at once with a FutureResult
 * around the submitted FutureTask. Calling get() on it waits until the inner call and that call's
 * own result get() have finished, and yields null if that work threw.
 */
package com.webank.mbank.wecamera.record;

import com.webank.mbank.wecamera.record.config.RecordConfig;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;

public class AsyncRecorder implements Recorder {

    private static final String TAG = "WeAsyncCameraRecorder";

    private ExecutorService executor;

    /**
     * The wrapped recorder; package-visible so the async task classes can call it directly.
     */
    Recorder recorder;

    public AsyncRecorder(Recorder recorder, ExecutorService executor) {
        this.recorder = recorder;
        this.executor = executor;
    }

    @Override
    public boolean isRecording() {
        // Read on the caller's thread, not through the executor.
        return recorder.isRecording();
    }

    @Override
    public ResultSource<RecordResult> cancel() {
        // The FutureTask is submitted as a Runnable, so its result is read through futureTask
        // itself rather than through the Future that submit returns.
        FutureTask<RecordResult> futureTask = new FutureTask<>(new AsyncCancelTask(this));
        executor.submit(futureTask);
        ResultSource<RecordResult> source = new FutureResult<>(futureTask);
        //会长时间阻塞调用方线程
        return source;
    }

    @Override
    public ResultSource<RecordResult> stop() {
        FutureTask<RecordResult> futureTask = new FutureTask<>(new AsyncStopTask(this));
        executor.submit(futureTask);
        ResultSource<RecordResult> source = new FutureResult<>(futureTask);
        //会长时间阻塞调用方线程
        return source;
    }

    @Override
    public ResultSource<RecordResult> start(RecordConfig config, String recordFilePath) {
        FutureTask<RecordResult> futureTask = new FutureTask<>(new AsyncStartTask(this, config,
                recordFilePath));
        final ResultSource<RecordResult> source = new FutureResult<>(futureTask);
        //会长时间阻塞调用方线程
        executor.submit(futureTask);
        return source;
    }
}

/*
 * Runs the wrapped recorder's stop on AsyncRecorder's executor and waits there for its result.
 */
package com.webank.mbank.wecamera.record;

import java.util.concurrent.Callable;

class AsyncStopTask implements Callable<RecordResult> {
    final AsyncRecorder recorder;

    AsyncStopTask(AsyncRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public RecordResult call() throws Exception {
        return recorder.recorder.stop().get();
    }
}

/*
 * Runs the wrapped recorder's cancel on AsyncRecorder's executor and waits there for its result.
 */
package com.webank.mbank.wecamera.record;

import java.util.concurrent.Callable;

class AsyncCancelTask implements Callable<RecordResult> {
    final AsyncRecorder recorder;

    AsyncCancelTask(AsyncRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public RecordResult call() throws Exception {
        return recorder.recorder.cancel().get();
    }
}

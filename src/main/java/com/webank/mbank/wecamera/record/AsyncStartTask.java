/*
 * Executor-side body of AsyncRecorder.start: starts the wrapped recorder with the stored config
 * and file path, then blocks on that recorder's result, so the outer FutureResult completes only
 * once starting has finished.
 */
package com.webank.mbank.wecamera.record;

import com.webank.mbank.wecamera.record.config.RecordConfig;

import java.util.concurrent.Callable;

class AsyncStartTask implements Callable<RecordResult> {

    final AsyncRecorder recorder;
    final RecordConfig config;
    final String recordFilePath;

    AsyncStartTask(AsyncRecorder recorder, RecordConfig config, String recordFilePath) {
        this.recorder = recorder;
        this.config = config;
        this.recordFilePath = recordFilePath;
    }

    @Override
    public RecordResult call() throws Exception {
        return recorder.recorder.start(config, recordFilePath).get();
    }
}

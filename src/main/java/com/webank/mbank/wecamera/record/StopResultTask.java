/*
 * Callable that blocks on the recorder's stop result source; RecordController runs it as
 * stopFuture on the work executor.
 */
package com.webank.mbank.wecamera.record;

import java.util.concurrent.Callable;

class StopResultTask implements Callable<RecordResult> {

    final ResultSource<RecordResult> resultSource;
    final RecordController controller;

    StopResultTask(RecordController controller, ResultSource<RecordResult> resultSource) {
        this.controller = controller;
        this.resultSource = resultSource;
    }

    @Override
    public RecordResult call() throws Exception {
        return resultSource.get();
    }
}

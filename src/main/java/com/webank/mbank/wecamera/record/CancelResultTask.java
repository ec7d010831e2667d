/*
 * Callable that blocks on the recorder's cancel result source; RecordController runs it as
 * cancelFuture on the work executor.
 */
package com.webank.mbank.wecamera.record;

import java.util.concurrent.Callable;

class CancelResultTask implements Callable<RecordResult> {

    final ResultSource<RecordResult> resultSource;
    final RecordController controller;

    CancelResultTask(RecordController controller, ResultSource<RecordResult> resultSource) {
        this.controller = controller;
        this.resultSource = resultSource;
    }

    @Override
    public RecordResult call() throws Exception {
        return resultSource.get();
    }
}

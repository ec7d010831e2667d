/*
 * Runs first on the controller's listener thread. It waits for the start result and starts the
 * progress and auto-stop timer only when starting succeeded; a null result does nothing.
 */
package com.webank.mbank.wecamera.record;

class AutoStopResumeTask implements Runnable {
    final RecordController controller;

    AutoStopResumeTask(RecordController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        RecordResult result = controller.resultSource.get();

        if (result == null) {
            return;
        }

        if (result.isSuccess()) {
            controller.startAutoStopTimer(result.getConfig());
        }

    }
}

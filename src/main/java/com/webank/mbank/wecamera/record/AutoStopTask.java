/*
 * Posted after the configured maximum duration. It stops recording if it is still running, then
 * quits the timer thread in either case.
 */
package com.webank.mbank.wecamera.record;

import com.webank.mbank.wecamera.log.Logger;

class AutoStopTask implements Runnable {

    final RecordController controller;

    AutoStopTask(RecordController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        Logger.debug("WeRecordController", "auto stop task came.");
        if (controller.recorder.isRecording()) {
            Logger.info("WeRecordController", "auto stop occur && stop record");
            controller.stop();
        }

        // Quitting the looper also drops any progress tick still queued on it.
        controller.handlerThread.quit();
    }
}

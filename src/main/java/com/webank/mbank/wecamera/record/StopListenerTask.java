/*
 * Listener-thread task that waits for stop() or cancel() to open the controller's latch, then
 * reads stopFuture and dispatches the stop result.
 */
package com.webank.mbank.wecamera.record;

import com.webank.mbank.wecamera.log.Logger;

class StopListenerTask implements Runnable {
    final RecordController controller;
    final StopListener listener;

    StopListenerTask(RecordController controller, StopListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void run() {
        // If nothing is recording when the task runs, it returns at once and this listener never
        // hears of a stop.
        if (!controller.recorder.isRecording()) {
            return;
        }

        Logger.debug("WeRecordController", "stop listener executor start");

        try {
            // Blocks the single listener thread, so tasks queued after this one wait as well; an
            // interrupt is only logged.
            controller.latch.await();
        } catch (InterruptedException e) {
            Logger.error("WeRecordController", e, "stop latch interrupted.");
        }

        Logger.debug("WeRecordController", "stop task created, wait get result.");

        RecordResult result = null;
        try {
            // Null when cancel() opened the latch, in which case this stop listener is skipped.
            if (controller.stopFuture == null) {
                return;
            }
            result = controller.stopFuture.get();
        } catch (Exception e) {
            Logger.error("WeRecordController", e, "get stop record result exception");
        }
        // result is null here if get failed.
        controller.notifyStop(listener, result);
    }
}

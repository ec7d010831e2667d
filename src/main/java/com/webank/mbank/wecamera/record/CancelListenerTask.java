/*
 * Listener-thread task that waits for stop() or cancel() to open the controller's latch, then
 * reads the cancel result and dispatches it.
 */
package com.webank.mbank.wecamera.record;

import com.webank.mbank.wecamera.log.Logger;

class CancelListenerTask implements Runnable {
    final RecordController controller;
    final CancelListener listener;

    CancelListenerTask(RecordController controller, CancelListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void run() {
        RecordResult result = null;

        try {
            // An interrupt is only logged; the task still goes on to read cancelFuture.
            controller.latch.await();
        } catch (InterruptedException e) {
            Logger.error("WeRecordController", e, "wait record finish latch exception");
        }

        try {
            // The latch also opens on stop(); in that case cancelFuture stays null and this
            // listener is never called.
            if (controller.cancelFuture == null) {
                return;
            }
            result = controller.cancelFuture.get();
        } catch (Exception e) {
            Logger.error("WeRecordController", e, "get cancel record result exception");
        }
        // A failed get leaves result null, and the listener is still notified with that null.
        controller.notifyCancel(listener, result);
    }
}

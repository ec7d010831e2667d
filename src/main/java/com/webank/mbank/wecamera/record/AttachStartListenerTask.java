/*
 * Listener-thread task that waits for the start result, stores that result's config listener on
 * the controller, and then dispatches the start callback to both listeners.
 */
package com.webank.mbank.wecamera.record;

class AttachStartListenerTask implements Runnable {
    final RecordController controller;
    final StartListener listener;


    AttachStartListenerTask(RecordController controller, StartListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Shouldn't be null
        RecordResult result = controller.resultSource.get();
        controller.listener = result.getConfig().getListener();
        controller.notifyStart(listener, result);
    }
}

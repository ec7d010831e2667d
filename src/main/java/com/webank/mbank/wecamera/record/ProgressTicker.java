/*
 * Self-reposting tick on the auto-stop handler. While recording, it bumps the shared counter,
 * reports the counter, and reposts itself TICK_INTERVAL_MS later.
 */
package com.webank.mbank.wecamera.record;

import com.webank.mbank.wecamera.record.config.RecordConfig;

class ProgressTicker implements Runnable {
    final RecordController controller;
    final int[] counter;
    final RecordConfig config;

    ProgressTicker(RecordController controller, int[] counter, RecordConfig config) {
        this.controller = controller;
        this.counter = counter;
        this.config = config;
    }

    @Override
    public void run() {
        // Once recording has ended it returns without reposting, which ends the tick loop.
        if (!controller.recorder.isRecording()) {
            return;
        }
        counter[0]++;
        RecordListenerAdapter listener = config.getListener();

        controller.notifyProgress(listener, counter[0]);
        controller.handler.postDelayed(this, RecordController.TICK_INTERVAL_MS);
    }
}

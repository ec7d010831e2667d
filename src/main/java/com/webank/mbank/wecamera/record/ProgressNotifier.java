/*
 * Delivers one progress tick to a RecordListenerAdapter. A null listener is skipped, so a config
 * without a listener produces no call.
 */
package com.webank.mbank.wecamera.record;

class ProgressNotifier implements Runnable {

    final RecordController controller;
    final int progress;
    final RecordListenerAdapter listener;

    ProgressNotifier(RecordController controller, RecordListenerAdapter listener, int progress) {
        this.controller = controller;
        this.listener = listener;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onProgress(progress);
        }
    }
}

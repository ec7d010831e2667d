/*
 * Delivers one cancel result: first to the listener taken from the start config, when one was
 * attached, then to the listener passed in.
 */
package com.webank.mbank.wecamera.record;

class CancelNotifier implements Runnable {

    final RecordController controller;
    final RecordResult result;
    final CancelListener listener;

    CancelNotifier(RecordController controller, RecordResult result, CancelListener listener) {
        this.controller = controller;
        this.result = result;
        this.listener = listener;
    }

    @Override
    public void run() {
        //如果开始时有设置Listener，则在结束也回调那个Listener
        if (controller.listener != null) {
            controller.listener.onCancelled(result);
        }
        // Called without a null check, so the listener given must be non-null.
        listener.onCancelled(result);
    }
}

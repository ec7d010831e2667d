/*
 * Delivers the stop result: first to the listener taken from the start config, when set, then to
 * the listener passed in, which must be non-null.
 */
package com.webank.mbank.wecamera.record;

class StopNotifier implements Runnable {
    final RecordController controller;
    final RecordResult result;
    final StopListener listener;

    StopNotifier(RecordController controller, RecordResult result, StopListener listener) {
        this.controller = controller;
        this.result = result;
        this.listener = listener;
    }

    @Override
    public void run() {

        //如果开始时有设置Listener，则在结束也回调那个Listener
        if (controller.listener != null) {
            controller.listener.onStop(result);
        }

        listener.onStop(result);
    }
}

/*
 * Delivers one auto-focus outcome to the callback of the AutoFocusTask that produced it, passing
 * the controller only on success.
 */
package com.webank.mbank.wecamera;

class AutoFocusResultTask implements Runnable {

    final AutoFocusTask task;
    final boolean focused;

    AutoFocusResultTask(AutoFocusTask task, boolean focused) {
        this.task = task;
        this.focused = focused;
    }

    @Override
    public void run() {
        if (focused) {
            task.callback.onFocusSuccess(task.controller);
        } else {
            task.callback.onFocusFailed();
        }
    }
}

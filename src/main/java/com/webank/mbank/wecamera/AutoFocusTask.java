/*
 * Runs one blocking auto-focus on the camera thread, where CameraController.autoFocus submits it,
 * then hands the boolean result to TaskExecutor as an AutoFocusResultTask instead of calling the
 * callback here.
 */
package com.webank.mbank.wecamera;

import com.webank.mbank.wecamera.focus.AutoFocusCallback;
import com.webank.mbank.wecamera.log.Logger;
import com.webank.mbank.wecamera.utils.TaskExecutor;

class AutoFocusTask implements Runnable {

    final CameraController controller;
    final AutoFocusCallback callback;

    AutoFocusTask(CameraController controller, AutoFocusCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void run() {
        Logger.debug("WeCamera", "execute auto focus task.");
        boolean focused = controller.camera.autoFocus();
        TaskExecutor.post(new AutoFocusResultTask(this, focused));
    }
}

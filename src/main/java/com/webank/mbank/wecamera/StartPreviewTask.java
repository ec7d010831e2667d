/*
 * Starts preview frame handling on the camera thread only when the camera is open, preview is not
 * already running and a frame handler exists; otherwise it does nothing.
 */
package com.webank.mbank.wecamera;

import com.webank.mbank.wecamera.log.Logger;

class StartPreviewTask implements Runnable {

    final CameraController controller;

    StartPreviewTask(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        Logger.debug("WeCamera", "execute start preview callback task.");
        if (controller.isOpened() && !controller.previewStarted && controller.frameHandler != null) {
            controller.previewStarted = true;
            controller.frameHandler.start();
        }
    }
}

/*
 * Stops preview frame handling on the camera thread only when the camera is open, preview is
 * running and a frame handler exists, clearing previewStarted so StartPreviewTask can start it
 * again.
 */
package com.webank.mbank.wecamera;

import com.webank.mbank.wecamera.log.Logger;

class StopPreviewTask implements Runnable {

    final CameraController controller;

    StopPreviewTask(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        Logger.debug("WeCamera", "execute stop preview callback task.");
        if (controller.isOpened() && controller.previewStarted && controller.frameHandler != null) {
            controller.previewStarted = false;
            controller.frameHandler.stop();
        }
    }
}

/*
 * Tears the camera down on the camera thread. Listeners hear onBeforeCameraClose before preview
 * stops, then opened is cleared and the device closes. Listeners then hear onCameraStopped, and
 * any capture session is released last.
 */
package com.webank.mbank.wecamera;

import com.webank.mbank.wecamera.log.Logger;

class StopCameraTask implements Runnable {

    final CameraController controller;

    StopCameraTask(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        Logger.debug("WeCamera", "execute stop camera task.");
        controller.listeners
                .onBeforeCameraClose(controller.camera);
        controller.camera.stopPreview();
        controller.opened = false;
        controller.camera.close();
        controller.listeners.onCameraStopped();
        if (controller.pictureTaker != null) {
            controller.pictureTaker.release();
            controller.pictureTaker = null;
        }
    }
}

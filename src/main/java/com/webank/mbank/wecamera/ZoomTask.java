/*
 * Sets the zoom on the camera thread, then sends the settings out again through the PreviewConfig
 * form of onCameraOpened, the same way UpdateParameterTask does.
 */
package com.webank.mbank.wecamera;

import com.webank.mbank.wecamera.config.CameraConfig;
import com.webank.mbank.wecamera.log.Logger;

class ZoomTask implements Runnable {

    final CameraController controller;
    final float zoom;

    ZoomTask(CameraController controller, float zoom) {
        this.controller = controller;
        this.zoom = zoom;
    }

    @Override
    public void run() {
        Logger.debug("WeCamera", "execute zoom task.");
        controller.camera.setZoom(zoom);
        // The cast picks the CameraConfig-typed applyConfig for the null argument.
        controller.listeners.onCameraOpened(
                controller.camera.getPreviewConfig(), controller.cameraParameters,
                controller.camera.applyConfig((CameraConfig) null));
    }
}

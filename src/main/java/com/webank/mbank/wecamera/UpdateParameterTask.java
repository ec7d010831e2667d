/*
 * Applies a ParameterRequest's config to the camera on the camera thread. It then announces the
 * resulting ParameterSelection through the PreviewConfig form of onCameraOpened, along with the
 * device's current preview config and the controller's stored camera parameters.
 */
package com.webank.mbank.wecamera;

import com.webank.mbank.wecamera.config.ParameterRequest;
import com.webank.mbank.wecamera.config.ParameterSelection;
import com.webank.mbank.wecamera.log.Logger;

class UpdateParameterTask implements Runnable {

    final CameraController controller;
    final ParameterRequest parameters;

    UpdateParameterTask(CameraController controller,
            ParameterRequest parameters) {
        this.controller = controller;
        this.parameters = parameters;
    }

    @Override
    public void run() {
        Logger.debug("WeCamera", "execute update parameter task.");
        ParameterSelection selection = controller.camera.applyConfig(parameters.getConfig());
        controller.listeners
                .onCameraOpened(controller.camera.getPreviewConfig(), controller.cameraParameters,
                        selection);
    }
}

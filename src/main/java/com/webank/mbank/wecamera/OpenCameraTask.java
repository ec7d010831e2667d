/*
 * Opens the configured camera, applies the format config, and hooks up the frame listeners and the
 * preview surface. It then starts preview and reports it to the listeners. Failures end the task
 * after reporting a code 1 CameraException.
 */
package com.webank.mbank.wecamera;

import com.webank.mbank.wecamera.config.ParameterSelection;
import com.webank.mbank.wecamera.config.operator.CameraHandle;
import com.webank.mbank.wecamera.device.CameraParameters;
import com.webank.mbank.wecamera.error.CameraException;
import com.webank.mbank.wecamera.error.MonitorRegistry;
import com.webank.mbank.wecamera.log.Logger;
import com.webank.mbank.wecamera.preview.FrameListener;

class OpenCameraTask implements Runnable {
    final CameraController controller;

    OpenCameraTask(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        Logger.debug("WeCamera", "execute open camera task.");
        CameraParameters parameters;
        try {
            // A runtime error from open stops the task before any listener hears of a camera.
            parameters = controller.camera.open(controller.cameraFacing);
        } catch (RuntimeException e) {
            MonitorRegistry.onError(CameraException.create(1, "open camera failed", e));
            return;
        }
        // A null result means no camera with that facing exists.
        if (parameters == null) {
            MonitorRegistry.onError(CameraException.create(1, "no camera facing " + controller.cameraFacing, null));
            return;
        }
        // Prepared listeners run before applyConfig and preview. Opened listeners run last, after
        // startPreview, with the selection applyConfig read back.
        controller.listeners.onCameraPrepared(controller.camera);
        ParameterSelection selection = controller.camera.applyConfig(controller.formatConfig);
        controller.cameraParameters = parameters;
        controller.frameHandler = controller.camera.getPreviewController();
        for (FrameListener listener : controller.frameListeners) {
            controller.frameHandler.addListener(listener);
        }
        // The surface is attached without waiting for it; frames flow through the preview callback.
        if (controller.previewSurface != null) {
            // Relies on the opened parameters also being a CameraHandle, as CameraV1 is.
            controller.previewSurface.attach(((CameraHandle) parameters).camera());
        }
        controller.opened = true;
        controller.camera.startPreview();
        controller.listeners.onCameraOpened(controller.camera, parameters, selection);
    }
}

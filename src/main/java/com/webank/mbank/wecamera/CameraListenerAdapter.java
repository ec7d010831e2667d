/*
 * Implements every CameraListener callback as an empty method, so a subclass overrides only the
 * events it needs, as OpenLatchListener and ControllerAttachListener do.
 */
package com.webank.mbank.wecamera;

import com.webank.mbank.wecamera.config.ParameterSelection;
import com.webank.mbank.wecamera.device.CameraDevice;
import com.webank.mbank.wecamera.device.CameraParameters;
import com.webank.mbank.wecamera.preview.PreviewConfig;
import com.webank.mbank.wecamera.surface.PreviewSurface;

public abstract class CameraListenerAdapter implements CameraListener {

    @Override
    public void onCameraStopped() {

    }

    @Override
    public void onCameraPrepared(CameraDevice camera) {

    }

    /**
     * This device-based form is the one OpenLatchListener overrides to copy CameraInfo and release
     * the controller's open latch.
     */
    @Override
    public void onCameraOpened(CameraDevice camera, CameraParameters cameraParams,
            ParameterSelection parameterSelection) {

    }

    @Override
    public void onCameraOpened(PreviewConfig config, CameraParameters cameraParams,
            ParameterSelection parameterSelection) {

    }

    @Override
    public void onSurfaceChanged(PreviewSurface previewSurface,
            ParameterSelection parameterSelection,
            PreviewConfig config, CameraParameters currentParams) {

    }

    @Override
    public void onBeforeCameraClose(CameraDevice camera) {

    }
}

/*
 * Callbacks for the camera lifecycle, fanned out by CameraListenerList. In the shown tasks,
 * onBeforeCameraClose fires before preview stops and the device closes, and onCameraStopped fires
 * after. The PreviewConfig form of onCameraOpened is sent again by ZoomTask and
 * UpdateParameterTask after settings change.
 */
package com.webank.mbank.wecamera;

import com.webank.mbank.wecamera.config.ParameterSelection;
import com.webank.mbank.wecamera.device.CameraDevice;
import com.webank.mbank.wecamera.device.CameraParameters;
import com.webank.mbank.wecamera.preview.PreviewConfig;
import com.webank.mbank.wecamera.surface.PreviewSurface;

public interface CameraListener {
    void onCameraStopped();

    void onCameraPrepared(CameraDevice camera);

    void onCameraOpened(CameraDevice camera, CameraParameters cameraParams, ParameterSelection
            parameterSelection);

    void onCameraOpened(PreviewConfig config, CameraParameters cameraParams, ParameterSelection
            parameterSelection);

    void onSurfaceChanged(PreviewSurface previewSurface,
            ParameterSelection parameterSelection, PreviewConfig config,
            CameraParameters currentParams);

    void onBeforeCameraClose(CameraDevice camera);
}

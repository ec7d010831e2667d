/*
 * Implemented by CameraV1; OpenCameraTask casts the opened parameters to it to attach the preview
 * surface.
 */
package com.webank.mbank.wecamera.config.operator;

import android.hardware.Camera;

import com.webank.mbank.wecamera.config.model.CameraFacing;

/**
 * The opened camera.
 */
public interface CameraHandle {
    Camera camera();

    int cameraId();

    CameraFacing cameraFacing();

    int orientation();
}

/*
 * Immutable record of one opened camera. It serves both as the handle used to drive the camera and
 * as the parameters V1CameraDevice.open returns.
 */
package com.webank.mbank.wecamera.camera.v1;

import android.hardware.Camera;

import com.webank.mbank.wecamera.config.CameraInfo;
import com.webank.mbank.wecamera.config.model.CameraFacing;
import com.webank.mbank.wecamera.config.operator.CameraHandle;
import com.webank.mbank.wecamera.device.CameraParameters;

/**
 * An opened android.hardware.Camera with its id, facing and sensor orientation.
 */
public class CameraV1 implements CameraHandle, CameraParameters {
    private final Camera camera;
    private final int cameraId;
    private final CameraFacing facing;
    /**
     * Sensor orientation from Camera.CameraInfo. V1Recorder uses it as the orientation hint, and
     * takePicture uses it as the rotation.
     */
    private final int orientation;

    public CameraV1(Camera camera, int cameraId, CameraFacing facing, int orientation) {
        this.camera = camera;
        this.cameraId = cameraId;
        this.facing = facing;
        this.orientation = orientation;
    }

    @Override
    public Camera camera() {
        return camera;
    }

    @Override
    public int cameraId() {
        return cameraId;
    }

    @Override
    public CameraFacing cameraFacing() {
        return facing;
    }

    @Override
    public int orientation() {
        return orientation;
    }

    @Override
    public CameraInfo getCameraInfo() {
        // Builds a new CameraInfo on each call from the same three values.
        return new CameraInfo(cameraId, facing, orientation);
    }
}

/*
 * Immutable value built by CameraV1.getCameraInfo; the fields are public and final, so there are
 * no accessors.
 */
package com.webank.mbank.wecamera.config;

import com.webank.mbank.wecamera.config.model.CameraFacing;

/**
 * The opened camera: id, facing and sensor orientation.
 */
public class CameraInfo {
    public final int cameraId;
    public final CameraFacing facing;
    public final int orientation;

    public CameraInfo(int cameraId, CameraFacing facing, int orientation) {
        this.cameraId = cameraId;
        this.facing = facing;
        this.orientation = orientation;
    }
}

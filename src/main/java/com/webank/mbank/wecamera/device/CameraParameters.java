/*
 * Exposes the camera info of an opened camera, in the form open returns it.
 */
package com.webank.mbank.wecamera.device;

import com.webank.mbank.wecamera.config.CameraInfo;

/**
 * The opened camera as reported to listeners.
 */
public interface CameraParameters {
    CameraInfo getCameraInfo();
}

/*
 * V1CameraDevice.open maps FRONT to the front sensor and BACK to the back one.
 */
package com.webank.mbank.wecamera.config.model;

/**
 * Which camera to open.
 */
public enum CameraFacing {
    FRONT,
    BACK
}

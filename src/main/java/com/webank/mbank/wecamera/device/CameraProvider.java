/*
 * A single factory method that hands a controller the camera device it drives.
 */
package com.webank.mbank.wecamera.device;

/**
 * Supplies the camera device a controller drives.
 */
public interface CameraProvider {
    CameraDevice get();
}

/*
 * Contract that V1CameraDevice forwards its own startPreview and stopPreview calls to.
 */
package com.webank.mbank.wecamera.camera;

/**
 * Starts and stops the hardware preview.
 */
public interface PreviewOperator {
    void startPreview();

    void stopPreview();
}

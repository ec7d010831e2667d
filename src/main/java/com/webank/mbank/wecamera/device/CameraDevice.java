/*
 * Declares what a controller does with one camera. It opens the camera by facing and gets its
 * parameters back, starts and stops the preview, focuses, takes a picture, zooms, applies a
 * configuration and closes the camera. The same device also hands out the preview config, preview
 * controller, recorder and capture session tied to it, so callers reach all of them through the
 * one device they were given.
 */
package com.webank.mbank.wecamera.device;

import com.webank.mbank.wecamera.capture.CaptureSession;
import com.webank.mbank.wecamera.config.CameraConfig;
import com.webank.mbank.wecamera.config.ParameterSelection;
import com.webank.mbank.wecamera.config.model.CameraFacing;
import com.webank.mbank.wecamera.image.ImageFrame;
import com.webank.mbank.wecamera.preview.PreviewConfig;
import com.webank.mbank.wecamera.preview.PreviewController;
import com.webank.mbank.wecamera.record.Recorder;

/**
 * One camera, driven from the controller's camera thread.
 */
public interface CameraDevice {
    /**
     * Opens the first camera with that facing; null when there is none.
     */
    CameraParameters open(CameraFacing facing);

    void close();

    void startPreview();

    void stopPreview();

    boolean autoFocus();

    ImageFrame takePicture();

    void setZoom(float percent);

    /**
     * Applies the choices and operators of config (null applies nothing) and returns what the camera
     * now uses.
     */
    ParameterSelection applyConfig(CameraConfig config);

    PreviewConfig getPreviewConfig();

    PreviewController getPreviewController();

    Recorder getRecorder();

    CaptureSession createCaptureSession();
}

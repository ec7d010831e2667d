/*
 * Immutable. V1CameraDevice.applyConfig builds it from parameters read back after setting, so it
 * can differ from what was asked for.
 */
package com.webank.mbank.wecamera.config;

import com.webank.mbank.wecamera.config.model.CameraOption;

/**
 * The values the camera runs with after a config was applied.
 */
public class ParameterSelection {
    /**
     * getPreviewController, getRecorder and getPreviewConfig all take the preview size from here.
     */
    private final CameraOption previewSize;
    private final CameraOption pictureSize;
    private final String focusMode;
    /**
     * Focus and flash hold the camera's own mode strings.
     */
    private final String flashMode;

    public ParameterSelection(CameraOption previewSize, CameraOption pictureSize, String focusMode, String flashMode) {
        this.previewSize = previewSize;
        this.pictureSize = pictureSize;
        this.focusMode = focusMode;
        this.flashMode = flashMode;
    }

    public CameraOption previewSize() {
        return previewSize;
    }

    public CameraOption pictureSize() {
        return pictureSize;
    }

    public String focusMode() {
        return focusMode;
    }

    public String flashMode() {
        return flashMode;
    }
}

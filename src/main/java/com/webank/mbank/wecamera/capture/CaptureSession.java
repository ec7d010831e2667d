/*
 * Wraps one PreviewController; start and release do nothing without both a preview and a config.
 */
package com.webank.mbank.wecamera.capture;

import com.webank.mbank.wecamera.preview.PreviewController;

/**
 * Captures preview frames into the config's listener from start until release.
 */
public class CaptureSession {
    private final PreviewController preview;
    private CaptureConfig config;

    public CaptureSession(PreviewController preview) {
        this.preview = preview;
    }

    /**
     * Set the config before start and keep it until release, since release removes whichever
     * listener the current config holds.
     */
    public void setConfig(CaptureConfig config) {
        this.config = config;
    }

    public CaptureSession start() {
        if (preview != null && config != null) {
            preview.addListener(config.listener);
        }
        return this;
    }

    public void release() {
        if (preview != null && config != null) {
            preview.removeListener(config.listener);
        }
    }
}

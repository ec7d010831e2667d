/*
 * Holds the single listener a CaptureSession adds on start and removes on release.
 */
package com.webank.mbank.wecamera.capture;

import com.webank.mbank.wecamera.preview.FrameListener;

/**
 * Where captured preview frames go.
 */
public class CaptureConfig {
    final FrameListener listener;

    public CaptureConfig(FrameListener listener) {
        this.listener = listener;
    }
}

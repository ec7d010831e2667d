/*
 * The target a camera is attached to, so its preview frames have somewhere to draw.
 */
package com.webank.mbank.wecamera.surface;

import android.hardware.Camera;

/**
 * The view the camera previews into.
 */
public interface PreviewSurface {
    void attach(Camera camera);
}

package com.webank.mbank.wecamera.focus;

import com.webank.mbank.wecamera.CameraController;

/**
 * Result of CameraController.autoFocus, on the main thread.
 */
public interface AutoFocusCallback {
    void onFocusSuccess(CameraController controller);

    void onFocusFailed();
}

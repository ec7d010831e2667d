package com.webank.mbank.wecamera.monitor;

import com.webank.mbank.wecamera.error.CameraException;

/**
 * Hears camera failures (CameraBuilder.addMonitor / errorCallback).
 */
public interface CameraMonitor {
    void onError(CameraException e);
}

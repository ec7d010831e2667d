/*
 * Starts and stops preview on an android.hardware.Camera given at construction. Any throwable is
 * reported to MonitorRegistry instead of being thrown, with code 3 for start and 8 for stop.
 */
package com.webank.mbank.wecamera.camera.v1;

import android.hardware.Camera;

import com.webank.mbank.wecamera.camera.PreviewOperator;
import com.webank.mbank.wecamera.error.CameraException;
import com.webank.mbank.wecamera.error.MonitorRegistry;
import com.webank.mbank.wecamera.log.Logger;

public class V1PreviewOperator implements PreviewOperator {

    private static final String TAG = "V1PreviewOperator";

    private Camera camera;

    public V1PreviewOperator(Camera camera) {
        this.camera = camera;
    }

    @Override
    public void stopPreview() {
        // A null camera makes both methods do nothing, and nothing is reported.
        if (camera != null) {
            try {
                Logger.debug(TAG, "stopPreview");

                camera.stopPreview();
            } catch (Throwable e) {
                MonitorRegistry
                        .onError(
                                CameraException.create(8,
                                        "stop preview failed",
                                        e));
            }
        }
    }

    @Override
    public void startPreview() {
        if (camera != null) {
            Logger.debug(TAG, "startPreview");
            try {
                camera.startPreview();
            } catch (Throwable e) {
                MonitorRegistry
                        .onError(
                                CameraException.create(3, "start preview failed",
                                        e));
            }
        }
    }
}

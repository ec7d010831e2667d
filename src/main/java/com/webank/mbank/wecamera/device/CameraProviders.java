/*
 * Provider factory whose two entry points return the same kind of provider. Each get call on that
 * provider builds a new V1CameraDevice.
 */
package com.webank.mbank.wecamera.device;

import com.webank.mbank.wecamera.camera.v1.V1CameraDevice;

/**
 * Providers of android.hardware.Camera devices.
 */
public class CameraProviders {

    public static CameraProvider defaultProvider() {
        return create();
    }

    public static CameraProvider create() {
        return new V1Provider();
    }

    static class V1Provider implements CameraProvider {
        @Override
        public CameraDevice get() {
            return new V1CameraDevice();
        }
    }
}

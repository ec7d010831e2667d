/*
 * Shutter callback that holds its CameraSurfaceView and takes no action when the shutter fires.
 */
package com.obrinor.justgo.lib.view.camera;

import android.hardware.Camera;

class ShutterListener implements Camera.ShutterCallback {
    final CameraSurfaceView surfaceView;

    ShutterListener(CameraSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public void onShutter() {
    }
}

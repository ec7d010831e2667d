/*
 * Picture callback that keeps a reference to its CameraSurfaceView and does nothing when picture
 * data arrives.
 */
package com.obrinor.justgo.lib.view.camera;

import android.hardware.Camera;

class PictureListener implements Camera.PictureCallback {
    final CameraSurfaceView surfaceView;

    PictureListener(CameraSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
    }
}

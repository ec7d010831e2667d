/*
 * Receives each preview buffer from the camera and queues a PreviewFrameTask for it on the owner's
 * frame executor, so frames are handled there.
 */
package com.webank.mbank.wecamera.camera.v1;

import android.hardware.Camera;

class PreviewFrameCallback implements Camera.PreviewCallback{
    final V1PreviewProcessor owner;

    PreviewFrameCallback(V1PreviewProcessor owner) {
        this.owner = owner;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        owner.frameExecutor.submit(new PreviewFrameTask(this, data));
    }
}

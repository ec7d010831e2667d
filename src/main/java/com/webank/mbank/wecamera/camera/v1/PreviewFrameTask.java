package com.webank.mbank.wecamera.camera.v1;

import com.webank.mbank.wecamera.preview.PreviewFrame;

class PreviewFrameTask implements Runnable{

    final PreviewFrameCallback owner;
    final byte[] frameData;

    PreviewFrameTask(PreviewFrameCallback owner,
                     byte[] data) {
        this.owner = owner;
        this.frameData = data;
    }

    @Override
    public void run() {
        // Size and facing are read when the task runs on the frame executor, not when the
        // frame arrived.
        PreviewFrame previewFrame = new PreviewFrame(owner.owner.previewSize, frameData,
                owner.owner.previewSize.width, owner.owner.previewSize.height, owner.owner.cameraV1.cameraFacing());

        owner.owner.notifyFrameChange(previewFrame);
    }
}

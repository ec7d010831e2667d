package com.webank.facelight.ui.fragment;

import com.webank.mbank.wecamera.preview.PreviewFrame;

import sdk.base.record.VideoRecorder;

class FrameDataRunnable implements Runnable {
    final PreviewFrameCallback parent;
    final PreviewFrame frame;
    FrameDataRunnable(PreviewFrameCallback outer, PreviewFrame frame) {
        parent = outer;
        this.frame = frame;
    }

    /**
     * Passes frame.getData() and both fields of frame.e() to RecordManager.writeFrame as a separate
     * task.
     */
    @Override
    public void run() {
        VideoRecorder.getInstance().writeFrame(frame.getData(), frame.getSize().width, frame.getSize().height);
    }
}

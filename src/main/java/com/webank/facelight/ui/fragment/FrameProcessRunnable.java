package com.webank.facelight.ui.fragment;

import com.webank.mbank.wecamera.preview.a_2;

class FrameProcessRunnable implements Runnable {
    final PreviewFrameCallback parent;
    final a_2 frame;

    FrameProcessRunnable(PreviewFrameCallback outer, a_2 frame) {
        parent = outer;
        this.frame = frame;
    }

    /**
     * Runs fragment processing for one frame as its own task, apart from recording.
     */
    @Override
    public void run() {
        parent.fragment.processFrame(frame);
    }
}

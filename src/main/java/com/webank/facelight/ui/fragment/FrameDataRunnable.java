package com.webank.facelight.ui.fragment;

import com.webank.mbank.wecamera.preview.a_2;

import lib.common.record.RecordManager;

class FrameDataRunnable implements Runnable {
    final PreviewFrameCallback parent;
    final a_2 frame;
    FrameDataRunnable(PreviewFrameCallback outer, a_2 frame) {
        parent = outer;
        this.frame = frame;
    }

    /**
     * Passes frame.b() and both fields of frame.e() to RecordManager.writeFrame as a separate
     * task.
     */
    @Override
    public void run() {
        RecordManager.getInstance().writeFrame(frame.b(), frame.e().a, frame.e().b);
    }
}

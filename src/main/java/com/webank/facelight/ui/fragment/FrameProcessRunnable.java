/*
 * Task that hands one preview frame to the fragment's processFrame on whatever thread
 * ThreadUtils.execute runs it.
 */
package com.webank.facelight.ui.fragment;

import com.webank.mbank.wecamera.preview.PreviewFrame;

class FrameProcessRunnable implements Runnable {
    final PreviewFrameCallback parent;
    final PreviewFrame frame;

    FrameProcessRunnable(PreviewFrameCallback outer, PreviewFrame frame) {
        parent = outer;
        this.frame = frame;
    }

    @Override
    public void run() {
        parent.fragment.processFrame(frame);
    }
}

/*
 * Passes each preview frame to sendFrameToHandler on the calling thread. It then queues two
 * background tasks that share the same frame object: one writes it to the video recorder and one
 * runs processFrame.
 */
package com.webank.facelight.ui.fragment;

import com.webank.mbank.wecamera.preview.PreviewFrame;
import com.webank.mbank.wecamera.preview.FrameListener;

import thread.ThreadUtils;

class PreviewFrameCallback implements FrameListener {
    final FaceLiveFragment fragment;
    PreviewFrameCallback(FaceLiveFragment outer) {
        fragment = outer;
    }
    @Override
    public void onPreviewFrame(PreviewFrame frame) {
        fragment.sendFrameToHandler(frame);
        ThreadUtils.execute(new FrameDataRunnable(PreviewFrameCallback.this, frame));
        ThreadUtils.execute(new FrameProcessRunnable(PreviewFrameCallback.this, frame));
    }
}

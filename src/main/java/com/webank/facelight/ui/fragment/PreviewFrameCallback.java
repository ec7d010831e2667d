package com.webank.facelight.ui.fragment;

import com.webank.mbank.wecamera.preview.a_2;
import com.webank.mbank.wecamera.preview.d_2;

import thread.ThreadUtils;

class PreviewFrameCallback implements d_2 {
    final FaceLiveFragment fragment;
    PreviewFrameCallback(FaceLiveFragment outer) {
        fragment = outer;
    }
    /**
     * The same frame goes to the handler, and as two separate tasks to the recorder and to frame
     * processing.
     */
    @Override
    public void a(a_2 frame) {
        fragment.sendFrameToHandler(frame);
        ThreadUtils.execute(new FrameDataRunnable(PreviewFrameCallback.this, frame));
        ThreadUtils.execute(new FrameProcessRunnable(PreviewFrameCallback.this, frame));
    }
}

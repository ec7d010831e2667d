/*
 * Ready callback that posts FaceFoundRunnable to the main thread, whatever thread calls it, so the
 * UI reset touches views there.
 */
package com.webank.facelight.ui.fragment;

import com.webank.facelight.callback.ReadyCallback;

import thread.ThreadUtils;

class NoFaceCallback implements ReadyCallback {
    final FaceLiveFragment fragment;

    NoFaceCallback(FaceLiveFragment outer) {
        fragment = outer;
    }
    @Override
    public void onReady() {
        ThreadUtils.runOnMain(new FaceFoundRunnable(NoFaceCallback.this));
    }
}

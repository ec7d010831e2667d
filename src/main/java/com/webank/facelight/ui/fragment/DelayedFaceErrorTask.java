/*
 * Passes 1000 and a DelayedFaceErrorCallback to the progress view's finishProgress, so the failure
 * page opens only after that progress has ended.
 */
package com.webank.facelight.ui.fragment;

class DelayedFaceErrorTask implements Runnable {
    final UploadResultListener uploadListener;

    DelayedFaceErrorTask(final UploadResultListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    @Override
    public void run() {
        uploadListener.fragment.previewLayout.getProgressView().finishProgress(1000, new DelayedFaceErrorCallback(this));
    }
}

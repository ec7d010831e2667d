/*
 * Queued by onError when no best image is found. Finishes the progress view with 1000 and hands it
 * a DelayedTimeoutCallback, which leads to the failure page.
 */
package com.webank.facelight.ui.fragment;

class DelayedTimeoutTask implements Runnable {
    final UploadResultListener uploadListener;

    DelayedTimeoutTask(final UploadResultListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    @Override
    public void run() {
        uploadListener.fragment.previewLayout.getProgressView().finishProgress(1000, new DelayedTimeoutCallback(this));
    }
}

/*
 * Run on the main thread from onError. Asks the progress view to finish with 1000 and a
 * DelayedNoPhotoCallback, which then shows the failure page.
 */
package com.webank.facelight.ui.fragment;

class DelayedNoPhotoTask implements Runnable {
    final UploadResultListener uploadListener;

    DelayedNoPhotoTask(final UploadResultListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    @Override
    public void run() {
        uploadListener.fragment.previewLayout.getProgressView().finishProgress(1000, new DelayedNoPhotoCallback(this));
    }
}

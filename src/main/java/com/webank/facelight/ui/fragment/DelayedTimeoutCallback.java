/*
 * Opens the live fragment's failure result page with the native-process domain once the progress
 * view reports its end; reached when onError gets no best image.
 */
package com.webank.facelight.ui.fragment;

import com.webank.facelight.ui.component.FaceProgressView;

class DelayedTimeoutCallback implements FaceProgressView.ProgressCallback {
    final DelayedTimeoutTask task;

    DelayedTimeoutCallback(final DelayedTimeoutTask task) {
        this.task = task;
    }

    @Override
    public void onProgressEnd() {
        task.uploadListener.fragment.failToResultPage("WBFaceErrorDomainNativeProcess");
    }
}

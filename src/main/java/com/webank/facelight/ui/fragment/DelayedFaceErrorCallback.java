/*
 * When the progress animation ends, sends the live fragment to its failure result page with the
 * native-process domain; this covers the no-best-image case of onUpload.
 */
package com.webank.facelight.ui.fragment;

import com.webank.facelight.ui.component.FaceProgressView;

class DelayedFaceErrorCallback implements FaceProgressView.ProgressCallback {
    final DelayedFaceErrorTask task;

    DelayedFaceErrorCallback(final DelayedFaceErrorTask task) {
        this.task = task;
    }

    @Override
    public void onProgressEnd() {
        task.uploadListener.fragment.failToResultPage("WBFaceErrorDomainNativeProcess");
    }
}

/*
 * At the end of the progress animation, opens the fragment's failure result page with the
 * native-process domain; used after onError types that do not count as passed.
 */
package com.webank.facelight.ui.fragment;

import com.webank.facelight.ui.component.FaceProgressView;

class DelayedNoPhotoCallback implements FaceProgressView.ProgressCallback {
    final DelayedNoPhotoTask task;

    DelayedNoPhotoCallback(final DelayedNoPhotoTask task) {
        this.task = task;
    }

    @Override
    public void onProgressEnd() {
        task.uploadListener.fragment.failToResultPage("WBFaceErrorDomainNativeProcess");
    }
}

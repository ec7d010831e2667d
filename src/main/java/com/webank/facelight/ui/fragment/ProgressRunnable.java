/*
 * Task that passes one captured int to the face view controller's setProgress when run.
 */
package com.webank.facelight.ui.fragment;

class ProgressRunnable implements Runnable {
    final FaceLiveFragment fragment;
    final int progress;

    ProgressRunnable(FaceLiveFragment parent, int p) {
        fragment = parent;
        progress = p;
    }

    @Override
    public void run() {
        fragment.previewLayout.getFaceViewController().setProgress(progress);
    }
}

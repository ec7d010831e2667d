/*
 * Applies the preview width and height that CameraOpenCallback stored to the preview layout,
 * reading them only when run.
 */
package com.webank.facelight.ui.fragment;

class PreviewSizeRunnable implements Runnable {
    final FaceLiveFragment fragment;
    PreviewSizeRunnable(FaceLiveFragment outer) {
        fragment = outer;
    }
    @Override
    public void run() {
        fragment.previewLayout.setPreviewSize(fragment.previewWidth, fragment.previewHeight);
    }
}

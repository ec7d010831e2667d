/*
 * Quits the fragment's preview thread and clears previewHandler, so MaskStateListener's null check
 * stops it sending further messages; nothing happens when there is no thread.
 */
package com.webank.facelight.ui.fragment;

class QuitPreviewThreadTask implements Runnable {
    final FaceLiveFragment fragment;

    QuitPreviewThreadTask(final FaceLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.previewThread != null) {
            fragment.previewThread.quit();
            fragment.previewHandler = null;
        }
    }
}

/*
 * Puts the given bitmap into the preview layout's blur image view and then shows it. Because it
 * touches views, it must run on the UI thread.
 */
package com.webank.facelight.ui.fragment;

import android.graphics.Bitmap;

/**
 * Task to Blur Image
 *
 */
class BlurImageTask implements Runnable {
    final FaceLiveFragment fragment;
    final Bitmap bitmap;

    BlurImageTask(FaceLiveFragment fragment, final Bitmap bitmap) {
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        fragment.previewLayout.setBlurImageView(bitmap);
        fragment.previewLayout.showBlurImage();
    }
}

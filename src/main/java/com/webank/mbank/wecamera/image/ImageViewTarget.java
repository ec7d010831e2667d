/*
 * Shows a decoded Bitmap in an ImageView on the main thread; a null view is skipped, but a null
 * bitmap is still set and clears the view.
 */
package com.webank.mbank.wecamera.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ImageViewTarget implements BackgroundTask.Callback<Bitmap> {

    final ImageLoader loader;
    final ImageView target;

    ImageViewTarget(ImageLoader imageLoader, ImageView imageView) {
        this.loader = imageLoader;
        this.target = imageView;
    }

    @Override
    public void onResult(Bitmap bitmap) {
        if(target != null) {
            target.setImageBitmap(bitmap);
        }
    }
}

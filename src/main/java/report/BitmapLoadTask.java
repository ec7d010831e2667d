/*
 * Wraps BitmapLoader.loadBitmap as a Callable, so the callback-based path can run the blocking
 * load on a pool thread.
 */
package report;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

final class BitmapLoadTask implements Callable<Bitmap> {
    final String url;

    BitmapLoadTask(String url) {
        this.url = url;
    }

    public Bitmap loadBitmap() {
        return BitmapLoader.loadBitmap(url);
    }

    @Override
    public Bitmap call() {
        return loadBitmap();
    }
}

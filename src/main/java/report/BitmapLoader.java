/*
 * Offers a blocking way and a callback way to fetch a bitmap from a URL, and both run the download
 * on the ThreadUtils pool.
 */
package report;

import android.graphics.Bitmap;

import thread.ThreadUtils;

import java.util.concurrent.Future;

public class BitmapLoader {
    public static Bitmap loadBitmap(String url) {
        Future<Bitmap> future = ThreadUtils.submit(new BitmapFetchTask(url));
        try {
            // Blocks the calling thread until the download ends; an interruption or execution
            // failure is logged and yields null.
            return future.get();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logInfo("bitmap null");
            return null;
        }
    }

    public static void loadBitmapAsync(String url, ThreadUtils.Callback<Bitmap> callback) {
        // The callback receives the bitmap, or null on failure, on the main thread through
        // ThreadUtils.
        ThreadUtils.submitWithCallback(new BitmapLoadTask(url), callback);
    }
}

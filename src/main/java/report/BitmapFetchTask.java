/*
 * Downloads an image with an HTTP GET and decodes it into a Bitmap, returning null instead of
 * throwing when anything fails. It is a Callable so an executor can run it, and call() only
 * delegates to fetchBitmap().
 */
package report;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

final class BitmapFetchTask implements Callable<Bitmap> {
    final String url;

    BitmapFetchTask(String imgUrl) {
        this.url = imgUrl;
    }

    public Bitmap fetchBitmap() {
        HttpURLConnection connection = null;
        try {
            URL imgUrl = new URL(this.url);
            connection =
                    (HttpURLConnection) imgUrl.openConnection();
            connection.setRequestMethod("GET");
            // Both timeouts are 6000 ms, so a stalled host ends in an exception and a null result.
            connection.setConnectTimeout(6000);
            connection.setReadTimeout(6000);
            try (InputStream inputStream = connection.getInputStream()) {
                // BitmapFactory returns null for a stream it cannot decode, so a null result does
                // not always mean a network failure.
                return BitmapFactory.decodeStream(inputStream);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logInfo("bitmap null");
            return null;
        } catch (Error e) {
            e.printStackTrace();
            LogUtil.logInfo("bitmap error");
            return null;
        } finally {
            // Runs in finally, so the connection is released on success and on every failure path.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public Bitmap call() {
        return fetchBitmap();
    }
}

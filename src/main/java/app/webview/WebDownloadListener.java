/*
 * Answers any download request from the page by starting an ACTION_VIEW activity on its URL; the
 * user agent, content disposition, MIME type and length are ignored.
 */
package app.webview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * 网页中的下载链接交给系统打开
 */
class WebDownloadListener implements DownloadListener {
    final WebViewWrapper wrapper;

    WebDownloadListener(WebViewWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        wrapper.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}

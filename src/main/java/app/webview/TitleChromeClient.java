/*
 * Chrome client that passes each page title the WebView reports to its wrapper, which forwards it
 * to the registered title callback if there is one.
 */
package app.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TitleChromeClient extends WebChromeClient {

    final WebViewWrapper wrapper;

    TitleChromeClient(WebViewWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        wrapper.notifyTitle(title);
    }
}

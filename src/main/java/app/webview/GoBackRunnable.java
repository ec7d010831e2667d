/*
 * Runnable that asks the loaded page to navigate back by calling the page's own goBack script
 * function.
 */
package app.webview;

/**
 *
 * 发起返回请求runnable
 */
class GoBackRunnable implements Runnable {

    final WebViewWrapper wrapper;

    GoBackRunnable(WebViewWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        wrapper.webView.evaluateJavascript("javascript:goBack()", null);
    }
}

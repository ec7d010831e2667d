/*
 * Handles page events for the WebView owned by a WebViewWrapper and reads the wrapper's flags each
 * time an event arrives. When a page finishes loading, it can inject body styles through
 * javascript: URLs. SSL errors either go to the framework's default handling or are cancelled.
 * Links with the payment schemes checked below are handed to an external app instead of being
 * loaded in the view.
 */
package app.webview;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obrinor.weconexbaselibrary.utils.LogUtils;

class WebClient extends WebViewClient {

    final WebViewWrapper wrapper;

    WebClient(WebViewWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The flag is read on every finished page, so calling enableFitToWidth later still affects
        // pages that finish after the call.
        if (wrapper.fitToWidth) {
            // Each javascript: load runs its snippet in the current page; together they centre the
            // body and set its width to 90%.
            wrapper.webView.loadUrl("javascript:document.body.style.margin='0 auto'");
            wrapper.webView.loadUrl("javascript:document.body.style.width='90%'");
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // True by default; ignoreSslErrors sets it to false, which cancels the load instead.
        if (wrapper.sslErrorProceed) {
            super.onReceivedSslError(view, handler, error);
        } else {
            handler.cancel();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        LogUtils.log("WebViewWrapper", "WebView加载链接：" + url);
        // 处理支付宝支付
        if (url.startsWith("alipays:") || url.startsWith("alipay")) {
            // Any URL starting with "alipay" also covers "alipays:". It is opened as an
            // ACTION_VIEW intent so another app can handle it.
            try {
                wrapper.activity.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                // Reached when startActivity throws, for example when no installed app can handle
                // the intent. The dialog offers an install button wired to AlipayInstallListener.
                new AlertDialog.Builder(wrapper.activity)
                        .setMessage("未检测到支付宝客户端，请安装后重试。")
                        .setPositiveButton("立即安装", new AlipayInstallListener(this))
                        .setNegativeButton("取消", null).show();
            }
            // Returning true stops the WebView from loading the scheme URL itself, whether or not
            // the app launch succeeded.
            return true;
        }

        // 处理微信支付
        if (url.startsWith("weixin://wap/pay?")) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                wrapper.activity.startActivity(intent);
            } catch (Exception e) {
                new AlertDialog.Builder(wrapper.activity).setMessage("未检测到微信客户端，请安装后重试。")
                        .setNegativeButton("取消", null).show();
            }
            return true;
        }

        // Any other URL returns false, so the WebView loads it as usual.
        return false;
    }

}

/*
 * Shows the registration agreement page in a WebView. initEvents builds the page address from a
 * system property with a fallback base and then calls initWindow. initWindow configures caching
 * and storage, attaches the clients and starts the load. A load error replaces the page with a
 * short text message, and an SSL error cancels the load.
 */
package com.velrorio.pay.ui.activity.cardPay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velrorio.pay.R;
import com.velrorio.pay.ui.base.CommonBaseActivity;

import pay.sdk.core.net.ApiError;

import org.json.JSONObject;

@SuppressLint({"SetJavaScriptEnabled", "NewApi"})
public class HtmlProtocolActivity extends CommonBaseActivity {

    private WebView webView;
    private String protocolUrl;

    // Only this activity's WebView uses this client, so the webView field and the view argument
    // refer to the same instance.
    private class ProtocolWebViewClient extends WebViewClient {


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Stops and clears the failed load, steps back if there is history, then shows a plain
         * network-error text in place of the page.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            try {
                webView.stopLoading();

            } catch (Exception e) {
            }
            try {
                webView.clearView();
            } catch (Exception e) {
            }
            if (webView.canGoBack()) {
                webView.goBack();
            }
            view.loadDataWithBaseURL(null, "网络异常,请稍后再试", "text/html", "UTF-8", null);
        }

        /**
         * Cancels on every certificate error, so a page with a certificate problem is never
         * displayed.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            handler.cancel();
        }

    }


    private class AppCacheQuotaChromeClient extends WebChromeClient {
        @Override
        public void onReachedMaxAppCacheSize(long spaceNeeded, long quota, WebStorage.QuotaUpdater quotaUpdater) {
            quotaUpdater.updateQuota(spaceNeeded * 2);
        }
    }


    // Nothing in this class calls postRequest, so both API callbacks are left empty.
    @Override
    public void onErrorResponse(String messageKey, ApiError error, String errorMsg) {

    }

    @Override
    public void onResponse(String messageKey, JSONObject data, String errorMsg) {

    }

    private void initWindow() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setBuiltInZoomControls(false);
        // 支持插件
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setEnableSmoothTransition(true);

        // Cache and database files go under app-private directories. The app cache is capped at 5
        // MB (5,242,880 bytes) until the chrome client raises the quota.
        String appCachePath = context.getDir("netCache",
                Context.MODE_PRIVATE).getAbsolutePath();
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(appCachePath);
        settings.setAppCacheMaxSize(1024 * 1024 * 5);

        // Uses a cached copy whenever one exists, even a stale one, and goes to the network only
        // when none does.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        String databasePath = context.getDir("databases",
                Context.MODE_PRIVATE).getPath();
        settings.setDatabasePath(databasePath);
        webView.setWebViewClient(new ProtocolWebViewClient());
        // protocolUrl must already be set, which is why initEvents assigns it before calling this
        // method.
        webView.loadUrl(protocolUrl);
        webView.setWebChromeClient(new AppCacheQuotaChromeClient());
    }


    @Override
    protected void initEvents() {
        // The base can be overridden with the jscard.pay.gateway.url system property; the
        // agreement path is appended to whichever base is used.
        protocolUrl = System.getProperty("jscard.pay.gateway.url", "https://pay.example") + "/mca/RegisterAgreement.html";

        initWindow();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.lkl_activity_register_protocol);
        webView = findView(R.id.mWebView);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        setTitleText("示例服务协议");
        bindBackButton();
    }

    @Override
    protected void handleMessage(Message msg) {

    }
}

/*
 * Sets up a WebView found in a caller's Activity, attaches its clients, and loads a URL. The
 * clients get this wrapper and read its package-private fields: the activity, the webView, and the
 * fitToWidth and sslErrorProceed flags. loadUrl or loadUrlWithCallback must run first, because
 * webView stays null until then. After that, goBack, addJsInterface, enableThirdPartyCookies and
 * getWebView can be used. The title callback is optional; notifyTitle drops titles when it is
 * null.
 */
package app.webview;

import android.app.Activity;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.velrorio.pay.R;
import com.obrinor.jscizizen.new_ui.web.JsBridge;

/**
 * webview包装器
 */
public class WebViewWrapper {

    private final static String TAG = "WebViewWrapper";

    /**
     * Replaced on each load; loadUrl sets it to null, which turns off title notifications.
     */
    private TitleCallback callback = null;

    /**
     * 当前上下文的Activity
     */
    Activity activity;

    /**
     * 本地系统浏览器包装的WebView
     */
    WebView webView;

    /**
     * 是否启用内置的缩放控件
     */
    private boolean displayZoomControls;

    /**
     * 需要加载的链接
     */
    private String url;

    /**
     * https证书错误是否交由默认处理，false时直接取消加载
     */
    boolean sslErrorProceed = true;

    /**
     * 是否设置webview自适应页面
     */
    boolean fitToWidth = false;


    /**
     * 直接获取wrapper实例
     */
    public WebViewWrapper() {

    }

    /**
     * 初始化WebSettings以加载链接地址
     */
    private void initWebSettings() {
        // The activity's content view must already contain R.id.webview. Otherwise findViewById
        // returns null and the next line throws.
        webView = (WebView) activity.findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();

        settings.setSavePassword(false);

        // Wide viewport together with overview mode lets a page's viewport width take effect,
        // while the load starts zoomed out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);

        settings.setAppCacheEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Only affects the on-screen zoom buttons; built-in pinch zoom stays enabled by the line
        // above.
        settings.setDisplayZoomControls(displayZoomControls);
    }

    /**
     * 将Client与webview链接起来
     */
    protected void bindClients() {
        // Each client receives this wrapper so it can reach the activity and flags at event time,
        // not at bind time.
        this.webView.setWebChromeClient(new TitleChromeClient(this));
        this.webView.setWebViewClient(new WebClient(this));
        this.webView.setDownloadListener(new WebDownloadListener(this));
        this.webView.requestFocus();
    }

    /**
     * 设置webview自适应页面
     */
    public void enableFitToWidth() {
        fitToWidth = true;
    }

    /**
     * WebView实例
     * @return WebView
     */
    public WebView getWebView() {
        return webView;
    }

    /**
     * 要加载webview的布局文件
     * @return int
     */
    public Integer getLayoutId() {
        // The layout named here is what the caller is expected to inflate before loading, so that
        // R.id.webview can be found.
        return  com.obrinor.jscizizen.R.layout.activity_webview;
    }

    /**
     * Https错误链接不再交由默认处理，证书错误时直接取消加载
     */
    public void ignoreSslErrors() {
        sslErrorProceed = false;
    }

    /**
     * 加载URL地址
     * @param activity Activity
     * @param url String
     */
    public void loadUrl(Activity activity, String url, boolean displayZoomControls) {
        loadUrlWithCallback(activity, url, displayZoomControls, null);
    }

    /**
     * 加载url地址
     * @param activity Activity
     * @param url String
     * @param callback TitleCallback
     */
    public void loadUrlWithCallback(Activity activity, String url, boolean displayZoomControls, TitleCallback callback) {
        // The fields must be assigned before initWebSettings, which reads activity and
        // displayZoomControls. bindClients needs the webView that initWebSettings assigns.
        this.callback = callback;

        // 初始化部分成员，方便传递
        this.activity = activity;
        this.url = url;
        this.displayZoomControls = displayZoomControls;

        initWebSettings();
        bindClients();

        // Loading starts only after the clients are bound, so the first page's events reach
        // WebClient.
        webView.loadUrl(url);
    }

    /**
     * 通知页面标题
     *
     * @param title 标题
     */
    void notifyTitle(String title) {
        if (callback != null) {
            callback.onTitleChanged(title);
        }
    }

    /**
     * 发起回退请求
     * @param byJs 是否通过js回退
     */
    public void goBack(boolean byJs) {
        // With byJs, GoBackRunnable is posted to the view's queue and runs later on the thread
        // that owns the view. Otherwise the WebView's own history is used immediately.
        if (byJs) {
            webView.post(new GoBackRunnable(this));
        } else {
            webView.goBack();
        }
    }

    /**
     * 添加js交互
     * @param jsBridge JsBridge
     * @param name String
     */
    public void addJsInterface(JsBridge jsBridge, String name) {
        webView.addJavascriptInterface(jsBridge, name);
    }

    /**
     * 在Lollipop之上允许第三方cookie
     */
    public void enableThirdPartyCookies() {
        // setAcceptThirdPartyCookies exists only from API 21, so older devices skip the call and
        // keep their default cookie behaviour.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
    }

    /**
     * 回调标题
     */
    public interface TitleCallback {

        /**
         *  title改变时触发事件
         * @param title 标题
         */
        void onTitleChanged(String title);
    }

}

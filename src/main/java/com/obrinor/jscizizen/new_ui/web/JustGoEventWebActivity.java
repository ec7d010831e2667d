/*
 * Hosts an event web page set up from intent extras: URL, title, zoom controls, toolbar visibility
 * and an "override_back" flag. getLayoutId creates the WebViewWrapper and takes its layout, and
 * initContent loads the page and adds a JsBridge that has no result callback. The back key,
 * toolbar back and toolbar close are routed to the wrapper or to hostActivity.
 */
package com.obrinor.jscizizen.new_ui.web;

import android.os.Bundle;
import android.view.View;

import app.webview.WebViewWrapper;

import com.obrinor.justgo.lib.base.BaseActivity;

public class JustGoEventWebActivity extends BaseActivity {

    public static final String EXTRA_URL         = "url";
    public static final String EXTRA_TITLE       = "title";
    public static final String EXTRA_ZOOM_CONTROLS = "zoomControls";
    public static final String EXTRA_SHOW_TITLE  = "showTitle";

    /**
     * Created in getLayoutId before initContent uses it; onBackPressed falls back to the default
     * behaviour only while it is still null.
     */
    WebViewWrapper webHelper;
    private boolean showTitle   = true;
    /**
     * Read from the "override_back" extra, default false, and passed to goBack by both the back
     * key and the toolbar back listener.
     */
    boolean closeOnBack = false;

    @Override
    public int getLayoutId() {
        webHelper = new WebViewWrapper();
        return webHelper.getLayoutId();
    }

    @Override
    public void onBackPressed() {
        if (null != webHelper) {
            webHelper.goBack(closeOnBack);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {

        Bundle extra = getIntent().getExtras();
        String url = extra.getString(EXTRA_URL);
        boolean showZoomControls = extra.getBoolean(EXTRA_ZOOM_CONTROLS, false);
        showTitle = extra.getBoolean(EXTRA_SHOW_TITLE, true);
        closeOnBack = extra.getBoolean("override_back", false);
        // 是否显示标题栏
        if (showTitle) {
            toolbar.setTitleText(getIntent().getStringExtra(EXTRA_TITLE));
            // 设置标题栏退出监听
            toolbar.setLeftClose(new CloseClickListener(this));
            // 设置标题栏返回监听
            toolbar.setToolbarBackListener(new BackClickListener(this));
        } else {
            toolbar.setVisibility(View.GONE);
        }
        webHelper.loadUrlWithCallback(this, url, showZoomControls, new EventTitleCallback(this));
        webHelper.enableThirdPartyCookies();

        JsBridge jsBridge = new JsBridge(hostActivity, webHelper);
        webHelper.addJsInterface(jsBridge, "jstClient");
    }
}

/*
 * Hosts an in-app web page with the toolbar hidden. It loads the URL from the intent extras and
 * exposes a JsBridge whose results go to InnerCardInfoCallback, which calls back into the page.
 * getLayoutId creates the WebViewWrapper that initContent and onBackPressed then use.
 */
package com.obrinor.jscizizen.new_ui.web;

import android.os.Bundle;
import android.view.View;

import app.webview.WebViewWrapper;

import com.obrinor.justgo.lib.base.BaseActivity;

public class JustGoInnerWebActivity extends BaseActivity {

    public static final String EXTRA_URL           = "url";
    public static final String EXTRA_TITLE         = "title";
    public static final String EXTRA_ZOOM_CONTROLS = "zoomControls";
    public static final String EXTRA_SHOW_TITLE    = "showTitle";
    /**
     * Type code that JsBridge.sendResult attaches to card-info replies and that
     * InnerCardInfoCallback checks for.
     */
    public static final int    CARD_INFO_REQUEST   = 1001;

    WebViewWrapper webHelper;
    /**
     * Never set from the intent here, so a back press always passes false to goBack.
     */
    private boolean closeOnBack = false;

    private JsBridge.OperateCallback jsCallback = new InnerCardInfoCallback(this);

    @Override
    public int getLayoutId() {
        webHelper = new WebViewWrapper();
        return webHelper.getLayoutId();
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        Bundle extra = getIntent().getExtras();
        String url = extra.getString(EXTRA_URL);
        boolean showZoomControls = extra.getBoolean(EXTRA_ZOOM_CONTROLS, false);
        toolbar.setVisibility(View.GONE);
        webHelper.loadUrlWithCallback(this, url, showZoomControls, new InnerTitleCallback(this));
        webHelper.enableThirdPartyCookies();

        JsBridge jsBridge = new JsBridge(hostActivity, webHelper, jsCallback);
        webHelper.addJsInterface(jsBridge, "jstClient");
    }

    @Override
    public void onBackPressed() {
        if (null != webHelper) {
            webHelper.goBack(closeOnBack);
        } else {
            super.onBackPressed();
        }
    }
}

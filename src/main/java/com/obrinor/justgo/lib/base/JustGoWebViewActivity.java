/*
 * General WebView screen: getLayoutId creates the WebViewWrapper ahead of initContent, which reads
 * url, title and zoom extras, loads the URL, exposes a JsBridge to page scripts and makes the
 * toolbar back button finish the host activity.
 */
package com.obrinor.justgo.lib.base;

import android.os.Bundle;
import android.view.View;

import app.webview.WebViewWrapper;

import com.obrinor.jscizizen.new_ui.web.JsBridge;

/**
 * JustGo标准WebView页面基类。<br>
 * Intent中传递的额外数据：<br>
 * 1. {@link #KEY_TITLE}: 指定该页面的标题 <br>
 * 2. {@link #KEY_URL}: 指定需要加载的URL <br>
 * 3. {@link #KEY_ZOOM_CONTROLS}: 是否需要提供缩放控件（默认不提供） <br>
 * 4. {@link #KEY_SHOW_TITLE}: Toolbar是否可见（默认可见）
 *
 * @see BaseActivity
 */
public class JustGoWebViewActivity extends BaseActivity {

	/**
	 * WebView中加载的网址在Intent Extras中的Key
	 */
	public static final String KEY_URL = "url";
	
	/**
	 * 页面标题在Intent Extras中的Key
	 */
	public static final String KEY_TITLE = "title";
	
	/**
	 * 是否显示缩放按钮在Intent Extras中的Key
	 */
	public static final String KEY_ZOOM_CONTROLS = "zoomControls";
	
	/**
	 * 是否显示标题在Intent Extras中的Key
	 */
	public static final String KEY_SHOW_TITLE = "showTitle";
	
	/**
	 * 是否统一禁止后退
	 */
	public static final String KEY_OVERRIDE_BACK = "override_back";

	//标题
	private boolean showTitle = true;
	
	private WebViewWrapper webViewHelper;
	
	@Override
    public int getLayoutId() {
       	webViewHelper = new WebViewWrapper();
        return webViewHelper.getLayoutId();
    }

	@Override
	protected void initContent(Bundle savedInstanceState) {
		Bundle extras = getIntent().getExtras();
		//需要加载的URL
		String url = extras.getString(KEY_URL);
		//是否需要提供缩放控件
		boolean zoomControls = extras.getBoolean(KEY_ZOOM_CONTROLS, false);
		showTitle = extras.getBoolean(KEY_SHOW_TITLE,true);
		String title = "";
		if (showTitle) {
			// Defaults to an empty string, so the suffix checks below need no null guard; when the
			// toolbar is hidden title stays empty and fit-to-width is skipped.
			title = extras.getString(KEY_TITLE, "");
			toolbar.setTitleText(getIntent().getStringExtra("title"));
		}else{
			toolbar.setVisibility(View.GONE);
		}
		if(title.endsWith("详情")||title.endsWith("协议")||title.endsWith("问题")){
			webViewHelper.enableFitToWidth();
		}
		webViewHelper.loadUrl(this,url, zoomControls);
		JsBridge jsObj = new JsBridge(hostActivity,webViewHelper);
		// Registered under the name jstClient, which page scripts use to reach the bridge.
		webViewHelper.addJsInterface(jsObj, "jstClient");
		// Back on the toolbar closes the screen outright rather than stepping back through web
		// history.
		toolbar.setToolbarBackListener(new WebViewBackListener(this));
	}
}

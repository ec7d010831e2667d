/*
 * Shows an agreement-style page in a WebView driven by intent extras: a URL, or when none is
 * given, HTML content wrapped in a fixed page template, plus title and zoom flags. getLayoutId
 * creates the WebViewWrapper before BaseActivity calls initContent, which reads extras, sets the
 * toolbar, loads the page and tunes WebView settings.
 */
package com.obrinor.justgo.lib.base;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import app.webview.WebViewWrapper;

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
public class JustGoAgreementWebViewActivity extends BaseActivity {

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
		// Expects the launching intent to carry extras; a missing url key leaves url null and
		// selects the content path below.
		Bundle extras = getIntent().getExtras();
		//需要加载的URL，如果该参数为空，则将加载Intent额外数据中的content字段
		String url = extras.getString(KEY_URL);
		//需要加载的html文本，当url中没有内容的时候才加载该内容
		String content = extras.getString("content");
		//是否需要提供缩放控件
		boolean zoomControls = extras.getBoolean(KEY_ZOOM_CONTROLS, false);
		showTitle = extras.getBoolean(KEY_SHOW_TITLE,true);
		// Stays empty when the toolbar is hidden, so fit-to-width is skipped; a missing title
		// extra gives null, hence the check below.
		String title = "";
		if (showTitle) {
			title = getIntent().getStringExtra("title");
			toolbar.setTitleText(getIntent().getStringExtra("title"));
		}else{
			toolbar.setVisibility(View.GONE);
		}
		// For example a title of 用户协议 ends with 协议 and enables fit-to-width.
		if(title!=null&&(title.endsWith("详情")||title.endsWith("协议")||title.endsWith("问题"))){
			webViewHelper.enableFitToWidth();
		}
		webViewHelper.loadUrl(this,url, zoomControls);
		WebSettings settings=webViewHelper.getWebView().getSettings();
		//支持与js交互
		settings.setJavaScriptEnabled(true);
		//自动适配,按webview大小显示图片
		settings.setUseWideViewPort(true);
		
		settings.setLoadWithOverviewMode(true);
		//支持缩放
		settings.setSupportZoom(true);
		//出现放大缩小按钮
		settings.setBuiltInZoomControls(true);
		//先阻止加载网络图片
		settings.setBlockNetworkImage(true);
		//设置可以访问文件
		settings.setAllowFileAccess(true);
		//设置WebView是否保存表单数据
		settings.setSaveFormData(true);
		//设置是否开启定位功能
		settings.setGeolocationEnabled(true);//启用地址定位
		settings.setDomStorageEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		//按单列显示网页
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		// The later SINGLE_COLUMN call replaces NARROW_COLUMNS, so single-column layout is the one
		// in effect.
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webViewHelper.getWebView().setWebViewClient(new AgreementWebViewClient(this));
		webViewHelper.getWebView().setWebChromeClient(new WebChromeClient());
		//以兼容模式加载混合内容
		if (android.os.Build.VERSION.SDK_INT > 21) {
			// Only on API 22 and above, since the check is strictly greater than 21.
			webViewHelper.getWebView().getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		// Network images were blocked while settings were applied and are allowed from here on.
		webViewHelper.getWebView().getSettings().setBlockNetworkImage(false);
		if(url==null){
			String body = "<html><head>" +
					"<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> "+
					"<style>img{max-width: 100%; width:100%; height:auto;}*{margin:0px;}</style>" +
					"</head>" ;
			String style = "<body style=\"padding-left: 15px;padding-right: 15px;\">" + content +"</body></html>";
			String html = body + style;
			// With content <p>A</p> the page becomes the head with viewport and image-width rules,
			// then a body padded 15px on each side containing <p>A</p>, loaded with no base URL.
			webViewHelper.getWebView().loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
		}
	}
}

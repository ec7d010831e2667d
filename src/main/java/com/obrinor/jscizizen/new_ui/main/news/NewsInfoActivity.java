/*
 * Shows one notice's rich-text body: the "title" and "content" extras from the launching intent,
 * as NewsItemAdapter sends them, fill the toolbar title and a WebView.
 */
package com.obrinor.jscizizen.new_ui.main.news;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.obrinor.jscizizen.R;
import com.obrinor.justgo.lib.base.BaseActivity;

public class NewsInfoActivity extends BaseActivity  {

    WebView webView;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        Intent intent = this.getIntent();
        String content = intent.getStringExtra("content");
        String title = intent.getStringExtra("title");
        this.toolbar.setTitleText(title);
        webView = this.findViewById(R.id.news_detail_content_web);
        // With no base URL, the HTML string is rendered as UTF-8 text.
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_news_details;
    }

}

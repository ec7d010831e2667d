/*
 * Adapts the notice list for NewsActivity and handles taps on items. A tapped notice is marked
 * read by its title in UserPrefs, then opened according to its content type. Type "1" with a URL
 * opens the in-app web view, and type "0" with text opens NewsInfoActivity. Any other case,
 * including a type whose required field is empty, only shows a toast.
 */
package com.obrinor.jscizizen.new_ui.main.news;

import android.content.Intent;
import android.text.TextUtils;

import app.storage.UserPrefs;
import lib.base.ActionContext;
import wallet.nfc.Logger;

import com.obrinor.jscizizen.adapter.NewsAdapter;
import com.obrinor.jscizizen.net.business.basic.notice.QueryNoticeResult;
import com.obrinor.justgo.lib.base.JustGoWebViewActivity;

class NewsItemAdapter extends NewsAdapter {

    final NewsActivity activity;

    NewsItemAdapter(NewsActivity inner, ActionContext actionHolder) {
        super(actionHolder);
        this.activity = inner;
    }

    @Override
    protected void onItemClick(QueryNoticeResult.NoticeInfo noticeInfo) {
        if (noticeInfo != null) {
            // Marked read before the type check, so a notice with no details still counts as read.
            UserPrefs.getInstance(activity.getActivityContext()).markNewsRead(noticeInfo.getTitle());

            //跳转内部webview
            if ("1".equals(noticeInfo.getContentType()) && !TextUtils.isEmpty(noticeInfo.getContentUrl())) {
                Intent intent = new Intent(activity.getActivityContext(), JustGoWebViewActivity.class);

                intent.putExtra("title", "消息详情");
                Logger.log("消息详情地址:", noticeInfo.getContentUrl());
                intent.putExtra("url", noticeInfo.getContentUrl());
                activity.startActivity(intent);
            } else if ("0".equals(noticeInfo.getContentType()) && !TextUtils.isEmpty(noticeInfo.getContentText())) {
                //跳转富文本消息界面
                Intent intent = new Intent(activity.getActivityContext(), NewsInfoActivity.class);
                intent.putExtra("title", "消息详情");
                intent.putExtra("content", noticeInfo.getContentText());
                activity.startActivity(intent);
            } else {
                activity.showToast("暂无详情");
            }

        }
    }
}

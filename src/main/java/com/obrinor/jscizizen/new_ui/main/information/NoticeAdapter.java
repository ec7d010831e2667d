/*
 * Opens a notice's details when its list item is tapped, using the owning MoreInformationActivity
 * to start screens and show toasts.
 */
package com.obrinor.jscizizen.new_ui.main.information;

import android.content.Intent;
import android.text.TextUtils;

import com.obrinor.jscizizen.adapter.NoticeMoreInfoAdapter;
import com.obrinor.jscizizen.net.business.basic.notice.QueryNoticeResult;
import com.obrinor.jscizizen.new_ui.main.news.NewsInfoActivity;
import com.obrinor.justgo.lib.base.JustGoWebViewActivity;

import wallet.nfc.Logger;
import lib.base.ActionContext;

class NoticeAdapter extends NoticeMoreInfoAdapter {
    final MoreInformationActivity activity;

    /**
     * host goes to the base adapter; the activity is kept for building intents and showing toasts.
     */
    NoticeAdapter(MoreInformationActivity moreInformationActivity, ActionContext host) {
        super(host);
        this.activity = moreInformationActivity;
    }

    @Override
    protected void onItemClick(QueryNoticeResult.NoticeInfo noticeInfo) {
        // Content type "1" with a non-empty URL opens the web view at that URL. Type "0" with
        // non-empty text opens NewsInfoActivity with that text. Anything else, such as type "1"
        // with an empty URL, shows a "no details" toast.
        if ("1".equals(noticeInfo.getContentType()) && !TextUtils.isEmpty(noticeInfo.getContentUrl())) {
            Intent intent = new Intent(activity.getActivityContext(), JustGoWebViewActivity.class);
            intent.putExtra("title", "资讯详情");
            Logger.log("资讯详情地址:", noticeInfo.getContentUrl());
            intent.putExtra("url", noticeInfo.getContentUrl());
            activity.startActivity(intent);
        } else if ("0".equals(noticeInfo.getContentType()) && !TextUtils.isEmpty(noticeInfo.getContentText())) {
            Logger.log("资讯详情内容:", noticeInfo.getContentText());
            Intent intent = new Intent(activity.getActivityContext(), NewsInfoActivity.class);
            intent.putExtra("title", "资讯详情");
            intent.putExtra("content", noticeInfo.getContentText());
            activity.startActivity(intent);
        } else {
            this.activity.showToast("暂无详情");
        }

    }
}

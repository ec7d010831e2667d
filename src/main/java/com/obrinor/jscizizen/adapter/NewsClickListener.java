/*
 * Passes a click on a news row to NewsAdapter.onItemClick, with the notice captured when the row
 * was bound; the adapter decides what happens.
 */
package com.obrinor.jscizizen.adapter;

import android.view.View;

import com.obrinor.jscizizen.net.business.basic.notice.QueryNoticeResult;

class NewsClickListener implements View.OnClickListener {
    final NewsAdapter outer;
    final QueryNoticeResult.NoticeInfo info;
    NewsClickListener(NewsAdapter outer, QueryNoticeResult.NoticeInfo info) {
        this.outer = outer;
        this.info = info;
    }
    @Override
    public void onClick(View v) {
        outer.onItemClick(info);
    }
}

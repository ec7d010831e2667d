/*
 * Passes a click on a notice picture to NoticeMoreInfoAdapter.onItemClick, with the notice
 * captured at bind time; the adapter decides the response.
 */
package com.obrinor.jscizizen.adapter;

import android.view.View;

import com.obrinor.jscizizen.net.business.basic.notice.QueryNoticeResult;

class NoticeClickListener implements View.OnClickListener {
    final NoticeMoreInfoAdapter outer;
    final QueryNoticeResult.NoticeInfo info;

    NoticeClickListener(NoticeMoreInfoAdapter outer, QueryNoticeResult.NoticeInfo info) {
        this.outer = outer;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        outer.onItemClick(info);
    }
}

/*
 * Lists notices as news rows with a date, title and summary. A tap on a row's detail area goes
 * through NewsClickListener to onItemClick, which does nothing here; a subclass that overrides it
 * gets the tapped notice.
 */
package com.obrinor.jscizizen.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.net.business.basic.notice.QueryNoticeResult;
import app.common.InputValidator;
import app.ui.adapter.BaseListAdapter;
import app.ui.adapter.ViewHolder;
import lib.base.ActionContext;

/**
 * 新闻Adapter
 */
public class NewsAdapter extends BaseListAdapter<QueryNoticeResult.NoticeInfo> {

    public NewsAdapter(ActionContext actionContext) {
        super(actionContext);
        // Sets the inherited context field to the given action context.
        this.context = actionContext;
    }

    /**
     * @see BaseListAdapter#getLayoutId()
     */
    @Override
    protected int getLayoutId() {
        return R.layout.new_item_news;
    }

    @Override
    protected void bindView(QueryNoticeResult.NoticeInfo notice, ViewHolder holder) {
        TextView tv_time = holder.findView(R.id.tv_time);
        TextView tv_news_title = holder.findView(R.id.tv_news_title);
        TextView tv_news_detail = holder.findView(R.id.tv_news_detail);
        RelativeLayout rl_detail = holder.findView(R.id.rl_detail);
        String confirmTime = notice.getConfirmTime();
        // The confirm time is reduced to its yyyy-MM-dd form by InputValidator.
        tv_time.setText(InputValidator.formatDate(confirmTime,"yyyy-MM-dd"));
        tv_news_title.setText(notice.getTitle());
        tv_news_detail.setText(notice.getSummary());
        // A new listener is made on each bind and captures this row's notice, so a recycled row
        // reports the notice it currently shows.
        rl_detail.setOnClickListener(new NewsClickListener(this,notice));
    }

    /**
     * 点击消息的回调
     */
    protected void onItemClick(QueryNoticeResult.NoticeInfo info) {

    }
}

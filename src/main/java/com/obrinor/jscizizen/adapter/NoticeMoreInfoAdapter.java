/*
 * Lists extra notices as picture tiles with a title. The picture is loaded from the notice's URL,
 * and a tap on it reaches onItemClick through NoticeClickListener; that method is empty here, so a
 * subclass can override it.
 */
package com.obrinor.jscizizen.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.net.business.basic.notice.QueryNoticeResult;
import app.common.ImageLoadUtils;
import app.ui.adapter.BaseListAdapter;
import app.ui.adapter.ViewHolder;
import lib.base.ActionContext;

/**
 * 更多信息Adapter
 */
public class NoticeMoreInfoAdapter extends BaseListAdapter<QueryNoticeResult.NoticeInfo> {


    private Context context2;

    public NoticeMoreInfoAdapter(ActionContext actionContext) {
        super(actionContext);
        this.context = actionContext;
        // The Android context is kept because ImageLoadUtils takes a Context rather than the
        // action context.
        this.context2 = actionContext.getContext();
    }

    /**
     * @see BaseListAdapter#getLayoutId()
     */
    @Override
    protected int getLayoutId() {
        return R.layout.new_iteme_more_info;
    }

    /**
     * @see BaseListAdapter#bindView(Object, ViewHolder)
     */
    @Override
    protected void bindView(QueryNoticeResult.NoticeInfo notice, ViewHolder holder) {
        ImageView iv_pic = holder.findView(R.id.iv_pic);
        TextView tv_info = holder.findView(R.id.tv_info);
        ImageLoadUtils.loadImage(context2, notice.getImgUrl(), iv_pic);
        tv_info.setText(notice.getTitle());
        // Only the picture is clickable; the title text has no listener.
        iv_pic.setOnClickListener(new NoticeClickListener(this, notice));
    }

    /**
     * 点击消息的回调
     */
    protected void onItemClick(QueryNoticeResult.NoticeInfo info) {

    }
}

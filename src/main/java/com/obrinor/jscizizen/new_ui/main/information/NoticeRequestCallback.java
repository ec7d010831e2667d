package com.obrinor.jscizizen.new_ui.main.information;

import android.view.View;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.basic.notice.QueryNoticeResult;

/**
 * Handles the notice page response and ends the refresh or load-more state on every outcome.
 */
class NoticeRequestCallback extends ErrorCodeActionRequestCallback<QueryNoticeResult> {
    final MoreInformationActivity activity;

    NoticeRequestCallback(MoreInformationActivity moreInformationActivity) {
        activity = moreInformationActivity;
    }

    /**
     * 查询公共资讯信息请求返回成功
     *
     * @param result 公共资讯信息
     */
    @Override
    public void onSuccess(QueryNoticeResult result) {
        activity.notices.clear();
        // The list is replaced with the new page rather than merged into it; updateList then
        // appends it to the adapter. A null list leaves the cleared list in place.
        if (result.getInformationList() != null) {
            activity.notices = result.getInformationList();
        }
        // An empty page during a refresh means there is no data at all; during load-more it means
        // the end has been reached.
        if (activity.notices.isEmpty()) {
            if (!activity.isLoadingMore) {
                activity.showExceptionLayout();
                activity.exceptionLayout.setVisibility(View.VISIBLE);
            } else {
                // Keeps pageNumber on the last page that actually returned data, and turns off
                // further load-more until the next non-empty result.
                activity.pageNumber--;
                activity.refreshLayout.setUserAllowLoadMore(false);
                activity.showToast("没有更多数据");
            }
        } else {
            activity.refreshLayout.setUserAllowLoadMore(true);
            activity.hideExceptionLayout();
            activity.updateList();
            activity.exceptionLayout.setVisibility(View.GONE);
        }
        activity.resetRefreshState();
    }

    /**
     * 查询公共资讯信息错误回调
     *
     * @param msg 错误信息
     * @param e 异常
     */
    @Override
    public void onFailure(String msg, Exception e) {
        activity.showToast(msg);
        // Unlike a server error, a transport failure also switches the page to the exception view.
        activity.showExceptionLayout();
        activity.stopLoadingOnFailure();
    }

    /**
     * 查询公共资讯信息请求服务器返回错误回调
     *
     * @param code 错误状态码
     * @param errorMsg 错误信息（描述）
     */
    @Override
    public void onServerReturnError(int code, String errorMsg) {
        activity.showToast(errorMsg);
        activity.stopLoadingOnFailure();
    }
}

/*
 * Handles the notice-list reply for NewsActivity by writing straight into its fields. A non-empty
 * page is cached in UserPrefs, hides the empty view, re-enables load-more and is shown. An empty
 * page shows the empty view on a refresh; on a load-more it undoes the page step and turns
 * load-more off. Success always ends with finishLoading, and both failure paths end with
 * stopLoading.
 */
package com.obrinor.jscizizen.new_ui.main.news;

import android.view.View;

import app.storage.UserPrefs;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.basic.notice.QueryNoticeResult;

class NoticeRequestCallback extends ErrorCodeActionRequestCallback<QueryNoticeResult> {

    final NewsActivity activity;

    NoticeRequestCallback(NewsActivity inner) {
        this.activity = inner;
    }

    @Override
    public void onSuccess(QueryNoticeResult result) {
        // Cleared first so a reply with a null list is handled as an empty page.
        activity.noticeList.clear();
        // Replaces the activity's list with the server list when one is returned; a null list
        // leaves the cleared list in place.
        if (result.getInformationList() != null) {
            activity.noticeList = result.getInformationList();
        }
        if (activity.noticeList != null && !activity.noticeList.isEmpty()) {
            UserPrefs.getInstance(activity.getActivityContext()).saveNoticeInfos(activity.noticeList);
            activity.exceptionLayout.setVisibility(View.GONE);
            activity.refreshLayout.setUserAllowLoadMore(true);
            activity.hideExceptionLayout();

            activity.updateAdapter();
        } else {
            if (!activity.loadingMore) {
                activity.showExceptionLayout();
                activity.exceptionLayout.setVisibility(View.VISIBLE);
            } else {
                // An empty page does not count, so the number steps back, e.g. from 4 to 3.
                // Load-more stays off until a later non-empty reply turns it on again.
                --activity.pageNumber;
                activity.refreshLayout.setUserAllowLoadMore(false);
                activity.showToastWithDuration("没有更多数据", 0);
            }
        }

        activity.finishLoading();
    }

    @Override
    public void onFailure(String errorMessage, Exception e) {
        activity.showToast(errorMessage);
        // Only a transport failure shows the exception layout; a server error just toasts and
        // stops the spinner.
        activity.showExceptionLayout();
        activity.stopLoading();
    }

    @Override
    public void onServerReturnError(int statusCode, String errorMessage) {
        activity.showToast(errorMessage);
        activity.stopLoading();
    }

}

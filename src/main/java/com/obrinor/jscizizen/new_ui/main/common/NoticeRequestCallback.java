/*
 * Handles both notice queries the home fragment sends and sorts each response by the info type of
 * its first item. A "3" list is stored in preferences as news and drives the news title and unread
 * dot; any other type fills the info image and title and becomes the notice opened on tap.
 * Failures and server errors only show a toast.
 */
package com.obrinor.jscizizen.new_ui.main.common;

import android.view.View;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.basic.notice.QueryNoticeResult;

import app.common.ImageLoadUtils;
import app.storage.UserPrefs;

import java.util.List;

class NoticeRequestCallback extends ErrorCodeActionRequestCallback<QueryNoticeResult> {
    final HomeFragment fragment;
    NoticeRequestCallback(
            HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(QueryNoticeResult result) {
        if (result != null) {
            // Both requests write this one field, so the fragment holds whichever response arrived
            // last.
            if (fragment.noticeList != null) {
                fragment.noticeList.clear();
            }
            fragment.noticeList = result.getInformationList();
            if (fragment.noticeList != null && fragment.noticeList.size() > 0) {
                if ("3".equals(fragment.noticeList.get(0).getInfoType())) {
                    //替换新闻标题
                    UserPrefs.getInstance(fragment.getContext()).saveNoticeInfos(fragment.noticeList);
                    UserPrefs.getInstance(fragment.getContext()).setNewsUpdate(fragment.noticeList.get(0).getTitle());
                    if (UserPrefs.getInstance(fragment.getContext()).hasUnreadNews()) {
                        fragment.circleView.setVisibility(View.VISIBLE);
                    } else {
                        fragment.circleView.setVisibility(View.GONE);
                    }
                } else {
                    fragment.currentNotice = fragment.noticeList.get(0);
                    ImageLoadUtils.loadImage(fragment.getContext(), fragment.noticeList.get(0).getImgUrl(), fragment.infoImage);
                    fragment.infoTitleView.setText(fragment.noticeList.get(0).getTitle());
                }
            } else {
                // A null or empty list, from either request, clears the saved news, resets the
                // news title to a fixed welcome text and hides the unread dot.
                UserPrefs.getInstance(fragment.getContext()).saveNoticeInfos((List<QueryNoticeResult.NoticeInfo>) null);
                UserPrefs.getInstance(fragment.getContext()).setNewsUpdate("欢迎使用交通卡！");
                fragment.circleView.setVisibility(View.GONE);
            }
            // The title is read back from preferences, so an info-type response also sets it,
            // showing the last saved news title.
            fragment.newsTitleView.setText(UserPrefs.getInstance(fragment.getContext()).getNewsUpdate());
        }
    }

    @Override
    public void onFailure(String error, Exception e) {
        fragment.getBaseActivity().showToast(error);
    }

    @Override
    public void onServerReturnError(int code, String msg) {
        fragment.getBaseActivity().showToast(msg);
    }
}

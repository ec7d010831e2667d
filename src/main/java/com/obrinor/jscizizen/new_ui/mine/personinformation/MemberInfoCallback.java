/*
 * Receives the reply to the member-info query that PersonSettingActivity sends each time its
 * content is built. A transport failure and a server error each produce a toast, and each toast
 * has its own fixed prefix. The error code from the server is not shown.
 */
package com.obrinor.jscizizen.new_ui.mine.personinformation;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.member.MemberInfoResult;

/**
 * <p>
 * 查询用户信息回调
 * </p>
 */
class MemberInfoCallback extends ErrorCodeActionRequestCallback<MemberInfoResult> {

    final PersonSettingActivity activity;

    MemberInfoCallback(PersonSettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(String msg, Exception e) {
        // Called when the request itself fails rather than when the server answers with an error;
        // e is not logged here.
        activity.showToast("\u83b7\u53d6\u7528\u6237\u4fe1\u606f\u5f02\u5e38:" + msg);
    }

    @Override
    public void onServerReturnError(int errorCode, String errorMsg) {
        activity.showToast("\u83b7\u53d6\u7528\u6237\u4fe1\u606f\u5931\u8d25:" + errorMsg);
    }

    @Override
    public void onSuccess(MemberInfoResult data) {
    }
}

/*
 * Handles the reply to the ID-number check. Both failure kinds only show the message and leave the
 * user on the screen, while success moves on to fetching the signature with getWbCloundSign.
 */
package com.obrinor.jscizizen.new_ui.mine.auth.tencent;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;

class CheckIdcardCallback extends ErrorCodeActionRequestCallback<Object> {
    final TencentAuthActivity activity;

    CheckIdcardCallback(TencentAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String msg, Exception e) {
        activity.showToast(msg);
    }

    @Override
    public void onServerReturnError(int errCode, String msg) {
        activity.showToast(msg);
    }

    @Override
    public void onSuccess(Object result) {
        activity.getWbCloundSign();
    }
}

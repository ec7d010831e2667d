/*
 * Handles the registration screen's send-code reply. Success shows a toast and starts
 * sendMsgButton, a failure shows the message after an err prefix, and a server error shows its
 * text.
 */
package com.obrinor.jscizizen.ui;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;

class SendMessageCodeCallback extends ErrorCodeActionRequestCallback<Object> {
    final RegisterActivity activity;

    SendMessageCodeCallback(RegisterActivity registerActivity) {
        activity = registerActivity;
    }

    @Override
    public void onSuccess(Object data) {
        activity.showToast("发送成功");
        // The button is started only after a successful send, so a rejected or failed request
        // leaves it untouched.
        activity.sendMsgButton.start();
    }

    @Override
    public void onFailure(String e, Exception errcode) {
        activity.showToast("err : " + e);
    }

    @Override
    public void onServerReturnError(int e, String errcode) {
        activity.showToast(errcode);
    }
}

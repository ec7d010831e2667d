/*
 * Handles the login screen's send-code reply. Success shows a toast and starts sendMsgButton, a
 * failure shows the message after an err prefix, and a server error shows its text.
 */
package com.obrinor.jscizizen.ui;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;

class SendCodeCallback extends ErrorCodeActionRequestCallback<Object> {
    final LoginActivity activity;

    SendCodeCallback(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onSuccess(Object data) {
        activity.showToast("发送成功");
        // The button is started only here, after the server reports success, not when the request
        // is sent.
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

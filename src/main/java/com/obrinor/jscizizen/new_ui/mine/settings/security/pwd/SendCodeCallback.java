/*
 * Reports the outcome of the SMS code request from ResetLoginPwdActivity. Success starts the
 * activity's code button and confirms with a toast. Both failure paths only show the returned
 * message and leave the button as it was.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.security.pwd;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;

class SendCodeCallback extends ErrorCodeActionRequestCallback<Object> {
    final ResetLoginPwdActivity activity;

    SendCodeCallback(ResetLoginPwdActivity activity) {this.activity = activity;}

    @Override
    public void onFailure(String resultMsg, Exception e) {
        activity.showToast(resultMsg, 0);
    }

    @Override
    public void onServerReturnError(int code, String resultMsg) {
        activity.showToast(resultMsg, 0);
    }

    @Override
    public void onSuccess(Object result) {
        activity.getCodeButton.start();
        activity.toast("发送成功");
    }
}

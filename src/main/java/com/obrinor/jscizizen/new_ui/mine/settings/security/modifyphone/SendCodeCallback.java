/*
 * Reports the result of the SMS code request from the first page. On success it calls start() on
 * the get-code button and confirms the send; on either error path it shows the message as a toast.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.security.modifyphone;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;

/**
 * 发送修改手机验证码回调
 */

class SendCodeCallback extends ErrorCodeActionRequestCallback<Object> {

    final ModifyPhoneActivity activity;

    SendCodeCallback(ModifyPhoneActivity modifyPhoneActivity) {
        activity = modifyPhoneActivity;
    }

    @Override
    public void onFailure(String errMsg, Exception e) {
        activity.showToast(errMsg, 0);
    }

    @Override
    public void onServerReturnError(int code, String msg) {
        activity.showToast(msg, 0);
    }

    @Override
    public void onSuccess(Object t) {
        activity.getCodeButton.start();
        activity.showMessage("发送成功");
    }

}

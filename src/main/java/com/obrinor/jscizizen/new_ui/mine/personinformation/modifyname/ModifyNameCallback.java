/*
 * Handles the nickname-change response. On success it shows a toast, stores the nickname captured
 * at tap time in UserPrefs and closes the screen. On a server error or a network failure it only
 * shows the message and leaves the screen open for another try.
 */
package com.obrinor.jscizizen.new_ui.mine.personinformation.modifyname;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;

import app.storage.UserPrefs;

class ModifyNameCallback extends ErrorCodeActionRequestCallback<Object> {
    final ConfirmClickListener listener;
    final String nickName;

    ModifyNameCallback(ConfirmClickListener listener, String nickName) {
        this.listener = listener;
        this.nickName = nickName;
    }

    @Override
    public void onSuccess(Object data) {
        listener.activity.showToast("设置成功");
        UserPrefs.getInstance(listener.activity.currentActivity).setNickName(nickName);
        listener.activity.finish();
    }

    @Override
    public void onServerReturnError(int code, String errorMessage) {
        listener.activity.showToast(errorMessage);
    }

    @Override
    public void onFailure(String msg, Exception cause) {
        cause.printStackTrace();
        listener.activity.showToast(msg);
    }
}

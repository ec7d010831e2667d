/*
 * Logout response handler. Every outcome, whether success, server error or network failure, ends
 * in clearUserDataAndExit, so local user data is cleared and the settings screen closes even when
 * the server call fails. Errors show a toast first.
 */
package com.obrinor.jscizizen.new_ui.mine.settings;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;

class LogoutCallback extends ErrorCodeActionRequestCallback<Object> {
    final SettingActivity activity;

    LogoutCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        activity.clearUserDataAndExit();
    }

    @Override
    public void onServerReturnError(int code, String errorMessage) {
        activity.showToast(errorMessage);
        activity.clearUserDataAndExit();
    }

    @Override
    public void onFailure(String msg, Exception cause) {
        activity.showToast(msg);
        activity.clearUserDataAndExit();
    }
}

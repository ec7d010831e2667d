/*
 * Receives the outcome of the change-password request sent by ModifyLoginPwdActivity. On success
 * it stores the token returned by the server, opens the success page and closes the form. On
 * either kind of failure it shows the message and sets canSubmit back so the user can retry.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.security.pwd;

import android.content.Intent;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.member.pwd.ChangePwdResult;

import app.storage.UserPrefs;

class ModifyLoginPwdCallback extends ErrorCodeActionRequestCallback<ChangePwdResult> {
    final ModifyLoginPwdActivity activity;

    ModifyLoginPwdCallback(ModifyLoginPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ChangePwdResult result) {
        activity.toast("修改密码成功");
        // The stored token is replaced unconditionally with the one in the result.
        UserPrefs.getInstance(activity.thisActivity).setToken(result.getToken());
        Intent intent = new Intent(activity.thisActivity, ModifySuccActivity.class);
        activity.startActivity(intent);
        activity.thisActivity.finish();
    }

    @Override
    public void onFailure(String resultMsg, Exception e) {
        activity.canSubmit = true;
        activity.toast(resultMsg);
    }

    @Override
    public void onServerReturnError(int code, String resultMsg) {
        activity.canSubmit = true;
        activity.toast(resultMsg);
    }
}

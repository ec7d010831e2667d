/*
 * Handles the first-password request from ModifyLoginPwdActivity. On success it records hasPwd as
 * 1, so later visits open in change mode and commit sends a change request. It then stores the
 * returned token, opens the success page and closes the form. Failures show the message and
 * re-enable canSubmit.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.security.pwd;

import android.content.Intent;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.member.pwd.ChangePwdResult;

import app.storage.UserPrefs;

class SetLoginPwdCallback extends ErrorCodeActionRequestCallback<ChangePwdResult> {
    final ModifyLoginPwdActivity activity;

    SetLoginPwdCallback(ModifyLoginPwdActivity activity) {this.activity = activity;}

    @Override
    public void onSuccess(ChangePwdResult result) {
        activity.toast("设置密码成功");
        UserPrefs.getInstance(activity.thisActivity).setHasPwd(1);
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
        activity.toast(resultMsg);
        activity.canSubmit = true;
    }
}

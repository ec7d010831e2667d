/*
 * Handles the reset request that ModifyLoginPwdActivity sends in reset mode. On success it
 * replaces the stored token only when one is already stored, so a user with no token does not
 * receive one from a reset. It then opens the success page and closes the form. On failure it
 * shows the message and re-enables canSubmit.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.security.pwd;

import android.content.Intent;
import android.text.TextUtils;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.member.pwd.ChangePwdResult;

import app.storage.UserPrefs;

class ResetLoginPwdCallback extends ErrorCodeActionRequestCallback<ChangePwdResult> {
    final ModifyLoginPwdActivity activity;

    ResetLoginPwdCallback(ModifyLoginPwdActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(ChangePwdResult result) {
        activity.toast("重置密码成功");
        if (!TextUtils.isEmpty(UserPrefs.getInstance(activity.thisActivity).getToken())) {
            UserPrefs.getInstance(activity.thisActivity).setToken(result.getToken());
        }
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

/*
 * Handles the reply to a register request. On success it shows a toast, stores the registration
 * result, and saves the request's mobile number as the last account. It then finishes the password
 * screen with RESULT_OK and login_status set to true. Both failure paths only show the message as
 * a toast.
 */
package com.obrinor.jscizizen.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.register.RegisterRequest;
import com.obrinor.jscizizen.net.business.register.RegisterResult;

import app.storage.UserPrefs;
import wallet.nfc.Logger;

class RegisterCallback extends ErrorCodeActionRequestCallback<RegisterResult> {
    final RegisterSetPwdActivity activity;
    /**
     * The request is kept so its mobile number can be saved as the last account after a successful
     * registration.
     */
    final RegisterRequest        request;

    RegisterCallback(RegisterSetPwdActivity registerSetPwdActivity, RegisterRequest registerRequest) {
        activity = registerSetPwdActivity;
        request = registerRequest;
    }

    @Override
    public void onSuccess(RegisterResult data) {
        activity.showToast("注册成功");
        // Stores the result with saveRegisterInfo, unlike the login callbacks, which use
        // saveLoginInfo.
        UserPrefs.getInstance(activity.baseView.getContext()).saveRegisterInfo(data);
        UserPrefs.getInstance(activity.baseView.getContext()).setLastAccount(request.getMobileNo());
        String pattern = UserPrefs.getInstance(activity.baseView.getContext()).getPattern();
        // Logs only whether a gesture pattern exists, masked as asterisks, and never the pattern
        // itself.
        Logger.debug("手势密码:" + (TextUtils.isEmpty(pattern) ? "" : "******"));
        Intent has_pwd = new Intent();
        has_pwd.putExtra("login_status", true);
        // The result is set before finish() so the caller receives it.
        activity.setResult(Activity.RESULT_OK, has_pwd);
        activity.finish();
    }

    @Override
    public void onFailure(String e, Exception errcode) {
        activity.showToast(e);
    }

    @Override
    public void onServerReturnError(int e, String errcode) {
        activity.showToast(errcode);
    }
}

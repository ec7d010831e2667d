/*
 * Handles the reply to a password login. On success it shows a toast, stores the login result, and
 * saves the mobile number from the request as the last account. It then finishes the login screen
 * with an OK result. On either kind of error it only shows the message as a toast.
 */
package com.obrinor.jscizizen.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.login.LoginByPwdRequest;
import com.obrinor.jscizizen.net.business.login.LoginResult;

import app.storage.UserPrefs;
import wallet.nfc.Logger;

class LoginByPwdCallback extends ErrorCodeActionRequestCallback<LoginResult> {
    final LoginActivity     activity;
    /**
     * The request is kept so that, after success, the mobile number that was actually sent can be
     * saved as the last account.
     */
    final LoginByPwdRequest request;

    LoginByPwdCallback(LoginActivity loginActivity, LoginByPwdRequest loginByPwdRequest) {
        activity = loginActivity;
        request = loginByPwdRequest;
    }

    @Override
    public void onSuccess(LoginResult data) {
        activity.showTimedToast("登录成功", 0);
        UserPrefs.getInstance(activity.baseView.getContext()).saveLoginInfo(data);
        UserPrefs.getInstance(activity.baseView.getContext()).setLastAccount(request.getMobileNo());
        String pattern = UserPrefs.getInstance(activity.baseView.getContext()).getPattern();
        // Only whether a gesture pattern is stored reaches the log, as asterisks or empty text;
        // the pattern itself is never logged.
        Logger.debug("手势密码:" + (TextUtils.isEmpty(pattern) ? "" : "******"));
        Intent has_pwd = new Intent();
        has_pwd.putExtra("login_status", true);
        // The result is set before finish() so the screen that started this one receives RESULT_OK
        // with login_status set to true.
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

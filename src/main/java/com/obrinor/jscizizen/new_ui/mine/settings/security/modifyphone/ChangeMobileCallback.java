/*
 * Handles the reply to the change-mobile request sent from the second page. On success it stores
 * the new token and number and closes the page; otherwise it shows a message.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.security.modifyphone;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.member.mobile.ChangeMobileResult;

import app.storage.UserPrefs;

/**
 * Change绑定新手机回调
 */

class ChangeMobileCallback extends ErrorCodeActionRequestCallback<ChangeMobileResult> {

    final ModifyPhoneSecondActivity activity;

    ChangeMobileCallback(ModifyPhoneSecondActivity modifyPhoneSecondActivity) {
        activity = modifyPhoneSecondActivity;
    }

    @Override
    public void onSuccess(ChangeMobileResult changeMobileResult) {
        // A null result body is reported as a wrong verification code rather than as a success.
        if (changeMobileResult != null) {
            UserPrefs.getInstance(activity.hostActivity).setToken(changeMobileResult.getToken());
            UserPrefs.getInstance(activity.hostActivity).setMobile(changeMobileResult.getMobileNo());
            activity.showToast("修改成功", 0);
            activity.finish();
        } else {
            activity.showToast("验证码错误", 0);
        }


    }

    @Override
    public void onFailure(String s, Exception e) {
        // Both error paths only show the message and leave the page open, so the user can submit
        // again.
        activity.showToast(s, 0);
    }

    @Override
    public void onServerReturnError(int i, String s) {
        activity.showToast(s, 0);
    }
}

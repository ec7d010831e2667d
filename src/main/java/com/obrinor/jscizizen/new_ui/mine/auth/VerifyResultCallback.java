/*
 * Finishes AuthActivity's flow from the server's verification answer. Both error paths show the
 * message as the failure reason. Success records the verified flag in UserPrefs, shows the name
 * and a masked certificate number, and switches to the success screen.
 */
package com.obrinor.jscizizen.new_ui.mine.auth;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;

import app.storage.UserPrefs;
import wallet.nfc.Logger;

class VerifyResultCallback extends ErrorCodeActionRequestCallback<Object> {
    final AuthActivity activity;

    VerifyResultCallback(AuthActivity activity) {
        this.activity = activity;
    }

    public void onFailure(String message, Exception exception) {
        exception.printStackTrace();
        Logger.log("***** : " + message + ", e : " + exception.getMessage());
        this.activity.failReasonView.setText(message);
        // 认证失败
        this.activity.showStatus(3);
    }

    public void onServerReturnError(int code, String message) {
        Logger.log("***** : " + message);
        this.activity.failReasonView.setText(message);
        // 认证失败
        this.activity.showStatus(3);
    }

    public void onSuccess(Object result) {
        Logger.log("***** : " + "verify succ");
        UserPrefs.getInstance(this.activity).setAuthAlwaysTrue("1");
        this.activity.successNameView.setText(this.activity.realName);
        // 证件号只显示首尾字符，其余用*号替代
        StringBuilder masked = new StringBuilder();

        // Keeps the first and last characters and replaces the rest with stars, for example
        // "ABCDE" becomes "A***E". Numbers of one or two characters are shown unmasked.
        for (int i = 0; i < this.activity.certNo.length(); ++i) {
            if (i != 0 && i != this.activity.certNo.length() - 1) {
                masked.append("*");
            } else {
                masked.append(this.activity.certNo.charAt(i));
            }
        }

        this.activity.successNoView.setText(masked.toString());
        // 认证成功
        this.activity.showStatus(2);
    }
}

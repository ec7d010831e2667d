/*
 * Watches the confirm-password box. When its text is exactly 20 characters long, it hides the soft
 * keyboard and tells the user by toast that 20 is the longest allowed password.
 */
package com.obrinor.jscizizen.ui;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;

class PwdConfirmLengthWatcher implements TextWatcher {
    final RegisterSetPwdActivity activity;

    PwdConfirmLengthWatcher(RegisterSetPwdActivity registerSetPwdActivity) {
        activity = registerSetPwdActivity;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String pwd = activity.passwordInput.getText().toString();
        String confirm = activity.confirmInput.getText().toString();
        // Only a length of exactly 20 triggers this; at 19 or 21 characters nothing happens here.
        if (confirm.length() == 20) {
            activity.hideSoftInput(activity.hostActivity);
            activity.showToast("密码最长20位哦");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    @Override
    public void afterTextChanged(Editable s) {
    }
}

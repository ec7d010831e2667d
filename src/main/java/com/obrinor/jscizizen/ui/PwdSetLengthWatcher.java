/*
 * Watches the password box. When its text is exactly 20 characters long, it hides the soft
 * keyboard and shows a toast saying that 20 is the longest allowed password.
 */
package com.obrinor.jscizizen.ui;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;

class PwdSetLengthWatcher implements TextWatcher {
    final RegisterSetPwdActivity activity;

    PwdSetLengthWatcher(RegisterSetPwdActivity registerSetPwdActivity) {
        activity = registerSetPwdActivity;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String pwd = activity.passwordInput.getText().toString();
        String confirm = activity.confirmInput.getText().toString();
        // The test is equality, so typing the 20th character fires the warning, while any other
        // length leaves the screen as it is.
        if (pwd.length() == 20) {
            activity.hideSoftInput(activity.hostActivity);
            activity.showToast("密码最长20位哦");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void afterTextChanged(Editable s) {
    }
}

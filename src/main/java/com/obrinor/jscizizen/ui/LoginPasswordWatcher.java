package com.obrinor.jscizizen.ui;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Despite its name, this watcher watches the mobile box: it updates mobileEdit and savedAccount,
 * then refreshes the login button state.
 */
class LoginPasswordWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginPasswordWatcher(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //输入中含有掩码字符时清空输入
        if (s.toString().contains("*")) {
            // setText re-enters this watcher with empty text, which sets savedAccount to "" again.
            activity.mobileEdit.setText("");
            activity.savedAccount = "";
        } else {
            activity.savedAccount = s.toString();
        }
        activity.updateLoginButtonState();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

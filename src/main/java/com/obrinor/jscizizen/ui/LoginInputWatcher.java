/*
 * A text watcher that asks the login screen to recompute its login button state on every text
 * change; the before-change and after-change hooks do nothing.
 */
package com.obrinor.jscizizen.ui;

import android.text.Editable;
import android.text.TextWatcher;

class LoginInputWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginInputWatcher(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.updateLoginButtonState();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

package com.velrorio.pay.ui.activity.register;

import android.view.View;

/**
 * Sends each click on the confirm button to SetPayPwdActivity.initWindow, which validates both
 * password fields and starts encryption.
 */
class SetPayPwdClickListener implements View.OnClickListener {
    final SetPayPwdActivity activity;

    SetPayPwdClickListener(SetPayPwdActivity setPayPwdActivity) {
        this.activity = setPayPwdActivity;
    }

    @Override
    public void onClick(View v) {
        activity.initWindow();
    }
}

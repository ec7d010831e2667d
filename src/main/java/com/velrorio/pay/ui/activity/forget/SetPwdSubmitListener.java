/*
 * Forwards each tap on the sure button to SetLoginPwdActivity.initWindow, where validation and
 * submission happen.
 */
package com.velrorio.pay.ui.activity.forget;

import android.view.View;

class SetPwdSubmitListener implements View.OnClickListener{
    final SetLoginPwdActivity activity;
    SetPwdSubmitListener(SetLoginPwdActivity setLoginPwdActivity){
        activity = setLoginPwdActivity;
    }
    public void onClick(View view) {
        activity.initWindow();
    }
}

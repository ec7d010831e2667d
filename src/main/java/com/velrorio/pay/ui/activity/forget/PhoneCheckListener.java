/*
 * Guards the send-code button: a tap stores the phone field in phoneNo and calls initWindow only
 * for an 11-character value.
 */
package com.velrorio.pay.ui.activity.forget;

import android.view.View;

import sdk.common.core.util.ToastUtils;

class PhoneCheckListener implements View.OnClickListener{
    final FindLoginPwdActivity activity;
    PhoneCheckListener(FindLoginPwdActivity findLoginPwdActivity1){
         activity = findLoginPwdActivity1;
    }
    public void onClick(View view) {
        activity.phoneNo = activity.phoneEdit.getText().toString();
        // Characters are counted, not digits, so any 11-character entry passes.
        if (activity.phoneNo.length() != 11) {

            ToastUtils.showText(activity.context, "请输入11位手机号码");
        } else {
            activity.initWindow();
        }
    }
}

/*
 * Checks the phone number and typed SMS code on the recovery screen and, when both pass, forwards
 * them to SetLoginPwdActivity through the activity's extras bundle.
 */
package com.velrorio.pay.ui.activity.forget;

import android.text.TextUtils;
import android.view.View;

import com.velrorio.pay.utils.ui.ActivityNavigator;

import sdk.common.core.util.ToastUtils;

class NextStepListener implements View.OnClickListener{
    final FindLoginPwdActivity activity;
    NextStepListener(FindLoginPwdActivity findLoginPwdActivity1){
        activity = findLoginPwdActivity1;
    }
    public void onClick(View view) {
        // The phone field is read again here, so the number forwarded is what the field holds now,
        // even if it changed after the code was sent.
        activity.phoneNo = activity.phoneEdit.getText().toString();
        activity.smsCode = activity.codeEdit.getText()
                .toString();
            if (activity.phoneNo.length() != 11) {

                ToastUtils.showText(activity.context, "请输入11位手机号码");
            } else if (TextUtils.isEmpty(activity.smsCode)) {
                ToastUtils.showText(activity.context, "请输入正确的验证码");

            } else {
                // SetLoginPwdActivity.resetPassword reads these two keys back.
                activity.extras.putString("mobileNo", activity.phoneNo);
                activity.extras.putString("smsCode", activity.smsCode);
                ActivityNavigator.open(activity.context, SetLoginPwdActivity.class, "",
                        activity.extras);
            }


    }
}

/*
 * Submits the SMS code typed in InputMessageCodeActivity: a tap stores it in the activity's
 * smsCode field, rejects an empty value with a toast, and otherwise hands off to the bind-order
 * request.
 */
package com.velrorio.pay.ui.activity.cardPay;

import android.text.TextUtils;
import android.view.View;

import com.velrorio.pay.R;
import com.velrorio.pay.app.config.AppConfig;

import sdk.common.core.util.ToastUtils;

class MessageCodeSubmitListener implements View.OnClickListener{
    final InputMessageCodeActivity activity;
    MessageCodeSubmitListener(InputMessageCodeActivity inputMessageCodeActivity){
        activity = inputMessageCodeActivity;
    }
    @Override
    public void onClick(View view) {
         activity.smsCode = activity.codeEditText
                .getText().toString();
        if (TextUtils.isEmpty(activity.smsCode)) {
            ToastUtils.showText(activity.context, "验证码不能为空");
        } else {
            // Disabling and graying the button first stops further taps from sending a second
            // request; the empty-code path leaves it enabled.
            activity.sureButton.setEnabled(false);
            activity.sureButton.setBackgroundResource(R.drawable.lkl_bg_corner_btn_gray_more);
            // In debug mode dispatchNextStep runs in place of requestBindOrder.
            if (AppConfig.debugMode) {
                activity.dispatchNextStep();
            } else {
                activity.requestBindOrder();
            }
        }
    }
}

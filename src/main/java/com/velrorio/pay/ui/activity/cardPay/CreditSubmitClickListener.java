/*
 * Handles the submit button on the credit-card binding screen. It acts only when initWindow
 * returns true and the agreement box is checked, otherwise a toast asks the user to accept the
 * protocol. "set" calls checkNetwork, while "reSet" or "bind" calls registerMessageCallback.
 */
package com.velrorio.pay.ui.activity.cardPay;

import android.text.TextUtils;
import android.view.View;

import com.velrorio.pay.R;

import sdk.common.core.util.ToastUtils;

class CreditSubmitClickListener implements View.OnClickListener {

    final BindCreditCardActivity activity;

    CreditSubmitClickListener(BindCreditCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.initWindow()) {
            if (activity.agreeCheckBox.isChecked()) {
                if (TextUtils.equals("set", activity.payPwdType)) {
                    activity.checkNetwork();
                } else if (TextUtils.equals("reSet", activity.payPwdType)
                        || TextUtils.equals("bind", activity.payPwdType)) {
                    activity.registerMessageCallback();
                }
                // Once the box is checked, the button is grayed and disabled for every payPwdType,
                // which blocks a second submit.
                activity.submitButton.setBackgroundResource(R.drawable.lkl_bg_corner_btn_gray_more);
                activity.submitButton.setEnabled(false);
            } else {
                ToastUtils.show(activity.context, "请先阅读示例支付服务协议并同意");
            }
        }
    }
}

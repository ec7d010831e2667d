/*
 * Handles the submit button on the debit-card binding screen. It acts only when initWindow returns
 * true and the agreement box is checked, otherwise it shows a toast. "set" calls checkNetwork and
 * "bind" calls registerMessageCallback, with no "reSet" branch. For any type, the button is then
 * grayed and disabled.
 */
package com.velrorio.pay.ui.activity.cardPay;

import android.text.TextUtils;
import android.view.View;

import com.velrorio.pay.R;

import sdk.common.core.util.ToastUtils;

class DebitSubmitClickListener implements View.OnClickListener {

    final BindDebitCardActivity activity;

    DebitSubmitClickListener(BindDebitCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.initWindow()) {
            if (activity.agreeCheckBox.isChecked()) {
                if (TextUtils.equals("set", activity.payPwdType)) {
                    activity.checkNetwork();
                } else if (TextUtils.equals("bind", activity.payPwdType)) {
                    activity.registerMessageCallback();
                }
                activity.submitButton.setBackgroundResource(R.drawable.lkl_bg_corner_btn_gray_more);
                activity.submitButton.setEnabled(false);
            } else {
                ToastUtils.show(activity.context, "请先阅读示例支付服务协议并同意");
            }
        }
    }
}

/*
 * Payment channel callback for TrSelectPayActivity. It records the WeChat pay status flag, turns
 * cancel and pending codes into a toast or a status check, and on success either calls
 * launchUnionPay for a trans pay way or starts an order status check.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import app.ui.payment.PaymentChannelApi;
import app.ui.payment.PaymentHelper;

import com.obrinor.jscizizen.net.business.order.pay.OrderPayResult;

class PayResultListener implements PaymentChannelApi.PayCallback {
    // 下单完成后，进行支付或判断
    final TrSelectPayActivity activity;

    PayResultListener(TrSelectPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServerError(int code, String message) {
        // Code -111112 marks wxPayFail and shows a cancel toast. Code 10001 starts a status check
        // that shows a toast if the order is already paid.
        if (code == -111112) {
            activity.wxPayStatus = activity.wxPayFail;
            activity.showToast("取消支付");

        } else if (code == 10001) {
            // 支付确认中
            activity.checkOrderStatus(activity.mainOrderId, true);
        } else {
            activity.showToast(message);
        }
    }

    @Override
    public void onSuccess(OrderPayResult payResult) {
        if (payResult != null) {
            // This flag is set for every channel, and PayCheckHandler's message 7 proceeds only
            // when it equals wxPaySuccess.
            activity.wxPayStatus = activity.wxPaySuccess;
            if (PaymentHelper.isWechatPay(activity.selectedPayway)) {
            } else if (PaymentHelper.isTransPay(activity.selectedPayway)) {
                activity.launchUnionPay(payResult);
            } else {
                activity.showToast("支付结果确认中...");
                activity.checkOrderStatus(activity.mainOrderId, false);
            }
        }
    }
}

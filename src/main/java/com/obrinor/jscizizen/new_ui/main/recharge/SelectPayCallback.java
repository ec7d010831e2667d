/*
 * Turns the server's reply to a pay request into the next step on the pay screen. A server error
 * either marks the WeChat payment cancelled, starts a status query with the success tip, or shows
 * the error text. A success hands off to UnionPay, or starts a status query, depending on the
 * selected pay way.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import app.ui.payment.PaymentChannel;
import app.ui.payment.PaymentHelper;
import com.obrinor.jscizizen.net.business.order.pay.OrderPayResult;

class SelectPayCallback implements PaymentChannel.PayCallback {
    final SelectPayActivity activity;

    SelectPayCallback(SelectPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServerError(int status, String errMsg) {
        if (status == -111112) {
            activity.wxPayStatus =  activity.PAY_STATUS_CANCEL;
            activity.showToast("");
        } else if (status == 10001) {
            activity.startQuery(activity.mainOrderId, true);
        } else {
            activity.showToast(errMsg);
        }
    }

    @Override
    public void onSuccess(OrderPayResult result) {
        if (result == null) {
            return;
        }
        // Set for every pay way before branching; message 7 in CheckOrderStatusHandler starts the
        // status query for WeChat only when this value is success.
        activity.wxPayStatus = activity.PAY_STATUS_SUCCESS;
        if (PaymentHelper.isWechatPay(activity.selectedPayWay)) {
            //微信支付不在此处理
        } else if (PaymentHelper.isTransPay(activity.selectedPayWay)) {
            //银联需唤起交易支付
            activity.openUnionPay(result);
        } else {
            activity.showToast("支付结果确认中...");
            activity.startQuery(activity.mainOrderId, false);
        }
    }


}

/*
 * Message handler for TrSelectPayActivity that drives payment follow-up. Message 9 redraws the
 * pay-way list, message 8 is one step of the order status poll, and message 7 starts a check after
 * a WeChat payment. Handled codes are consumed in dispatchMessage, so they never reach
 * handleMessage; other codes go to the default dispatch.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.ui.payment.PaymentHelper;

import com.obrinor.weconexbaselibrary.utils.LogUtil;

class PayCheckHandler extends Handler {
    final TrSelectPayActivity activity;

    PayCheckHandler(TrSelectPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        if (msg.what == 9) {
            synchronized (activity.payWayAdapter) {
                activity.payWayAdapter.notifyDataSetChanged();
            }
        } else if (msg.what == 8) {
            // This drops any other pending poll message, so only one poll chain runs on this
            // handler at a time.
            removeMessages(8);
            // obj must hold the order id, arg1 == 1 means a paid order should be announced with a
            // toast, and arg2 is the attempt count.
            String orderId = msg.obj.toString();
            boolean showPaidToast = msg.arg1 == 1 ? true : false;
            int checkCount = msg.arg2;
            // Once the count passes 6 (for example, 7), polling stops and RechargResultActivity
            // opens with resultType 0.
            if (checkCount > 6) {
                LogUtil.log("CheckOrderStatus", "Check Count:" + checkCount);
                activity.dismissLoading();
                Intent intent = new Intent(activity.getContext(), RechargResultActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("resultType", 0);
                activity.startActivity(intent);
                activity.finish();
            } else {
                PaymentHelper.queryOrderDetailSilently(activity.requestHost, orderId, new OrderStatusCheckCallback(this, orderId, showPaidToast, checkCount));
            }
        } else if (7 == msg.what) {
            // Message 7 acts only for a WeChat pay way with a non-empty main order id and
            // wxPayStatus equal to wxPaySuccess, and it checks without the paid toast.
            if (PaymentHelper.isWechatPay(activity.selectedPayway)) {
                if (!TextUtils.isEmpty(activity.mainOrderId) && activity.wxPayStatus == activity.wxPaySuccess) {
                    // 微信支付，检测订单状态
                    activity.checkOrderStatus(activity.mainOrderId, false);
                }

            }
        } else {
            super.dispatchMessage(msg);
        }
    }

}

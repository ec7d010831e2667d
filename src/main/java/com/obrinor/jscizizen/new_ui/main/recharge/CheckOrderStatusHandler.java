/*
 * Runs the pay screen's delayed work on the handler's thread. Message 9 redraws the pay-way list,
 * message 8 performs one poll of an order's status, and message 7 starts a status query once a
 * WeChat payment has been reported successful. Message 8 carries the order id in obj, the
 * success-tip flag in arg1 and the poll count in arg2; any other message goes to the default
 * dispatch.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.ui.payment.PaymentHelper;

class CheckOrderStatusHandler extends Handler {

    final SelectPayActivity activity;
    CheckOrderStatusHandler(SelectPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        //更新ListView的选择和勾选
        if (msg.what == 9) {
            synchronized(activity.payWayAdapter) {
                activity.payWayAdapter.notifyDataSetChanged();
            }
        } else if (msg.what == 8) { //  延时查询单笔订单信息
            // Drops any other queued poll so only one polling chain keeps running.
            removeMessages(8);

            final String orderId  = msg.obj.toString();
            boolean bIsCheckWXPayResult = (msg.arg1==1) ? true:false;//是否是检查微信支付
            int num = msg.arg2;
            // Counts 0 to 6 each query once, so at most seven queries are made before the eighth
            // message opens the result page with resultType 0.
            if(num>6){
                com.obrinor.weconexbaselibrary.utils.LogUtil.debug("CheckOrderStatus","Check Count:"+num);
                activity.dismissLoading();
                Intent i = new Intent(activity.getContext(), RechargResultActivity.class);
                i.putExtra("orderId",orderId);
                i.putExtra("resultType", 0);
                activity.startActivity(i);
                activity.finish();
            }else {
                final boolean isCheckWXPayResult = bIsCheckWXPayResult;
                final int count=num;
                PaymentHelper.queryOrderDetailSilently(activity.baseActivity, orderId, new CheckOrderStatusCallback(this, orderId, isCheckWXPayResult, count));
            }

        } else if(7 == msg.what) {
            //检查微信支付结果
            if (PaymentHelper.isWechatPay(activity.selectedPayWay) && !TextUtils.isEmpty(activity.mainOrderId) &&
                activity.wxPayStatus ==  activity.PAY_STATUS_SUCCESS) {
                activity.startQuery(activity.mainOrderId,false);
             }
        } else super.dispatchMessage(msg);
    }
}

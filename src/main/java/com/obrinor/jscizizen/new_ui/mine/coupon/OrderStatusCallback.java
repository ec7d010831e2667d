/*
 * Handles the delayed order-status reply for a coupon order and reaches the activity through the
 * task that sent the query. On success it stores the main order id. Status "202" or "302"
 * continues to recharging, and any other status opens the result page with resultType 0. Network
 * and server errors both send the user to the order list. Every path ends by finishing the coupon
 * activity.
 */
package com.obrinor.jscizizen.new_ui.mine.coupon;

import android.content.Intent;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.order.create.QueryOutsideOrderStatusResult;
import com.obrinor.jscizizen.new_ui.main.recharge.RechargResultActivity;
import com.obrinor.jscizizen.new_ui.mine.order.MyOrderActivity;

import wallet.nfc.Logger;

class OrderStatusCallback extends ErrorCodeActionRequestCallback<QueryOutsideOrderStatusResult> {
    final QueryOrderStatusTask task;

    OrderStatusCallback(QueryOrderStatusTask queryOrderStatusTask) {
        super();
        this.task = queryOrderStatusTask;
    }

    @Override
    public void onSuccess(QueryOutsideOrderStatusResult queryOutsideOrderStatusResult) {
        this.task.activity.dismissLoading();
        // Stored before the status branch so that goToRecharging can forward it as the "orderId"
        // extra.
        this.task.activity.orderId = queryOutsideOrderStatusResult.getMainOrderId();
        if ("202".equals(queryOutsideOrderStatusResult.getStatus()) || "302".equals(queryOutsideOrderStatusResult.getStatus())) {
            // Passing null for the detail makes goToRecharging build its data from this status
            // result.
            this.task.activity.goToRecharging(null, queryOutsideOrderStatusResult);
            return;
        }
        this.task.activity.showToast("支付失败");
        Intent intent = new Intent(this.task.activity.getActivityContext(), RechargResultActivity.class);
        Logger.log("orderID",queryOutsideOrderStatusResult.getMainOrderId());
        intent.putExtra("orderId",queryOutsideOrderStatusResult.getMainOrderId());
        intent.putExtra("resultType",0);
        this.task.activity.startActivity(intent);
        this.task.activity.finish();
    }

    @Override
    public void onFailure(String str, Exception exc) {
        this.task.activity.dismissLoading();
        this.task.activity.showToast("获取订单状态失败");
        this.task.activity.startActivity(new Intent(this.task.activity.getActivityContext(), MyOrderActivity.class));
        this.task.activity.finish();
    }

    @Override
    public void onServerReturnError(int i, String str) {
        this.task.activity.dismissLoading();
        this.task.activity.showToast("获取订单状态失败");
        this.task.activity.startActivity(new Intent(this.task.activity.getActivityContext(), MyOrderActivity.class));
        this.task.activity.finish();
    }
}

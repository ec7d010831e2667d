/*
 * Last step of the coupon payment chain. OrderPayCallback posts an OrderQueryTask, and the order
 * detail query that task sends reports here. The activity is reached through
 * task.callback.activity. The order status decides the next screen, and every case except
 * recharging finishes the activity.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import android.content.Intent;

import app.ui.payment.PaymentHelper;
import com.obrinor.jscizizen.net.business.order.detail.QueryOrderDetailResult;
import com.obrinor.jscizizen.new_ui.mine.order.MyOrderActivity;

class OrderDetailCallback implements PaymentHelper.OrderDetailListener {

    final OrderQueryTask task;

    OrderDetailCallback(OrderQueryTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(QueryOrderDetailResult result) {
        task.callback.activity.hideLoading();

        // 检测订单详情
        String status = result.getStatus();
        // Statuses 202 and 302 go on to the recharging page with the detail result. Every other
        // status, 103 included, opens the result page with resultType 0 and finishes.
        if ("202".equals(status) || "302".equals(status)) {
            task.callback.activity.openRechargingPage(result, null);
            return;
        }
        // 支付失败
        if ("103".equals(status)) {
            task.callback.activity.showToast("支付失败");
        }
        Intent intent = new Intent(task.callback.activity.getContext(), RechargResultActivity.class);
        intent.putExtra("orderId", result.getMainOrderId());
        intent.putExtra("resultType", 0); // 直接失败
        task.callback.activity.startActivity(intent);
        task.callback.activity.finish();
    }

    @Override
    public void onError() {
        // A query error sends the user to the order list instead of the result page.
        task.callback.activity.hideLoading();
        task.callback.activity.showToast("获取订单状态失败");
        //跳转到订单列表
        Intent intent = new Intent(task.callback.activity.getContext(), MyOrderActivity.class);
        task.callback.activity.startActivity(intent);
        task.callback.activity.finish();
    }
}

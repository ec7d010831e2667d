/*
 * Handles the outside order status query sent by OutsideOrderStatusPoller and decides where the
 * recharge type screen goes next. Status 202 or 302 goes on to the recharging page with this
 * result. Any other status counts as a failed payment and opens the result page with resultType 0.
 * A transport failure or server error opens the order list instead. Every path closes the loading
 * view first, and every path except the recharging one finishes the activity.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import android.content.Intent;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.order.create.QueryOutsideOrderStatusResult;
import com.obrinor.jscizizen.new_ui.mine.order.MyOrderActivity;
import wallet.nfc.Logger;

class OutsideOrderStatusCallback extends ErrorCodeActionRequestCallback<QueryOutsideOrderStatusResult> {

    final OutsideOrderStatusPoller poller;

    OutsideOrderStatusCallback(OutsideOrderStatusPoller poller) {
        this.poller = poller;
    }

    @Override
    public void onSuccess(QueryOutsideOrderStatusResult result) {
        poller.activity.hideLoading();
        // 查询订单状态
        if ("202".equals(result.getStatus()) || "302".equals(result.getStatus())) {
            // The status result is passed as the second argument with the first one null, the
            // reverse of what OrderDetailCallback passes.
            poller.activity.openRechargingPage(null, result);
            return;
        }
        // 支付失败
        poller.activity.showToast("支付失败");
        Intent intent = new Intent(poller.activity.getContext(), RechargResultActivity.class);
        Logger.debugWithTag("orderID", result.getMainOrderId());
        intent.putExtra("orderId", result.getMainOrderId());
        intent.putExtra("resultType", 0); // 直接失败
        poller.activity.startActivity(intent);
        poller.activity.finish();
    }

    @Override
    public void onFailure(String error, Exception Exception) {
        poller.activity.hideLoading();
        poller.activity.showToast("获取订单状态失败");

        //跳转到订单列表
        Intent intent = new Intent(poller.activity.getContext(), MyOrderActivity.class);
        poller.activity.startActivity(intent);
        poller.activity.finish();
    }

    @Override
    public void onServerReturnError(int code, String msg) {
        poller.activity.hideLoading();
        // This matches onFailure: a server error is handled the same way as a transport failure.
        poller.activity.showToast("获取订单状态失败");

        //跳转到订单列表
        Intent intent = new Intent(poller.activity.getContext(), MyOrderActivity.class);
        poller.activity.startActivity(intent);
        poller.activity.finish();
    }
}

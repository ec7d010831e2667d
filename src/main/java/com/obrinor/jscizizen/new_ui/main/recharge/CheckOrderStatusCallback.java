/*
 * Handles the reply to one silent order-detail query in the payment-status polling loop of
 * CheckOrderStatusHandler. A status of 202, 302 or 305 ends polling and routes by order type, any
 * other status schedules the next poll, and an error sends the user to the order list and closes
 * the screen.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import android.content.Intent;

import app.ui.payment.PaymentHelper;
import com.obrinor.jscizizen.net.business.order.detail.QueryOrderDetailResult;
import com.obrinor.jscizizen.new_ui.mine.order.MyOrderActivity;

class CheckOrderStatusCallback implements PaymentHelper.OrderDetailListener {

    final CheckOrderStatusHandler outer;
    final String orderId;
    final boolean showSuccessTip;
    /**
     * Zero-based number of the poll that produced this reply; CheckOrderStatusHandler stops
     * querying once it receives a count above 6.
     */
    final int checkCount;
    CheckOrderStatusCallback(CheckOrderStatusHandler outer, String orderId, boolean showSuccessTip, int checkCount) {
        this.outer = outer;
        this.orderId = orderId;
        this.showSuccessTip = showSuccessTip;
        this.checkCount = checkCount;
    }

    @Override
    public void onSuccess(QueryOrderDetailResult result) {
        outer.activity.queryReady = true;
        String status = result.getStatus();
        com.obrinor.weconexbaselibrary.utils.LogUtil.info("CheckOrderStatus",orderId+" Order Status:" + result.getStatus());
        if ("202".equals(status) ||
            "302".equals(status) ||
            "305".equals(status)) {
            if(showSuccessTip) outer.activity.showToast("您已支付成功，无需再次支付！");
            outer.activity.navigateByOrderType(result);
            outer.activity.dismissLoading();
        } else {
            com.obrinor.weconexbaselibrary.utils.LogUtil.debug("CheckOrderStatus:",orderId+" Order Status Count" + checkCount);
            // Re-posts message 8 one second later, with arg1 carrying the tip flag and arg2 the
            // next count; for example, a reply to poll 3 schedules poll 4.
            outer.activity.mHandler.sendMessageDelayed(outer.activity.mHandler.obtainMessage(
                8, showSuccessTip ? 1 : 0, checkCount + 1, orderId), 1000);
        }
    }

    @Override
    public void onError() {
        outer.activity.dismissLoading();

        //若刷新失败，返回我的订单，以便再次刷新
        outer.activity.queryReady = true;
        outer.activity.showToast("");
        Intent i = new Intent(outer.activity.getContext(), MyOrderActivity.class);
        outer.activity.startActivity(i);
        outer.activity.finish();
    }
}

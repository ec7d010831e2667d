/*
 * One step of the payment status poll driven by PayCheckHandler, carrying the order id, whether to
 * toast an already-paid order, and the attempt count. A paid status routes onward by order type.
 * Any other status re-posts message 8 with the count raised by one. A failed query sends the user
 * to the order list.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import android.content.Intent;

import app.ui.payment.PaymentHelper;

import com.obrinor.jscizizen.net.business.order.detail.QueryOrderDetailResult;
import com.obrinor.jscizizen.new_ui.mine.order.MyOrderActivity;
import com.obrinor.weconexbaselibrary.utils.LogUtil;

class OrderStatusCheckCallback implements PaymentHelper.OrderDetailListener {
    // 检查订单是否支付成功会用到的回调接口

    final PayCheckHandler parent;
    final String orderId;
    final boolean showPaidToast;
    final int checkCount;

    OrderStatusCheckCallback(PayCheckHandler parent, String orderId, boolean showPaidToast, int checkCount) {
        this.parent = parent;
        this.orderId = orderId;
        this.showPaidToast = showPaidToast;
        this.checkCount = checkCount;
    }

    @Override
    public void onSuccess(QueryOrderDetailResult result) {
        // This flag is set on every reply, paid or not, and onError sets it too.
        parent.activity.queryReady = true;
        // 返回订单详细信息
        String status = result.getStatus();
        LogUtil.e("CheckOrderStatus", orderId + " Order Status:" + result.getStatus());
        // Statuses "202", "302" and "305" end the poll. Anything else, including null, schedules
        // another check.
        if ("202".equals(status) || "302".equals(status) || "305".equals(status) || "302".equals(status)) {
            // 已经支付成功
            if (showPaidToast) {
                parent.activity.showToast("您已支付成功，无需再次支付！");
            }
            parent.activity.routeByOrderType(result);
            parent.activity.dismissLoading();
        } else {
            // 未支付成功，等待、然或再次查询详情
            LogUtil.log("CheckOrderStatus:", orderId + " Order Status Count" + checkCount);

            // arg1 carries showPaidToast as 1 or 0, and arg2 carries the next count; for example,
            // count 3 posts 4 after 1000 ms. Loading is not dismissed on this path.
            parent.activity.mHandler.sendMessageDelayed(parent.activity.mHandler.obtainMessage(8, showPaidToast ? 1 : 0, checkCount + 1, orderId), 1000);
        }

    }

    @Override
    public void onError() {
        // 查询失败，进入订单页面
        parent.activity.dismissLoading();
        parent.activity.queryReady = true;
        parent.activity.showToast("获取订单状态失败");
        Intent intent = new Intent(parent.activity.getContext(), MyOrderActivity.class);
        parent.activity.startActivity(intent);
        parent.activity.finish();
    }
}

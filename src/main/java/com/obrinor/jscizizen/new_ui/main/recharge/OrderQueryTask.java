/*
 * Runnable posted by OrderPayCallback. When it runs, it silently queries the paid order's detail
 * by its main order id and passes the answer to OrderDetailCallback.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import app.ui.payment.PaymentHelper;
import com.obrinor.jscizizen.net.business.order.pay.OrderPayResult;

class OrderQueryTask implements Runnable {

    final OrderPayCallback callback;
    final OrderPayResult result;

    OrderQueryTask(OrderPayCallback callback, OrderPayResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        // 查询订单状态
        PaymentHelper.queryOrderDetailSilently(callback.activity.hostActivity, result.getMainOrderId(), new OrderDetailCallback(this));
    }
}

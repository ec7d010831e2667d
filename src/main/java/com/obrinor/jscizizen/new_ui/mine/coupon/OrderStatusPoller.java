/*
 * Runnable posted after a coupon payment. When it runs, it asks PaymentHelper for the order detail
 * using the activity's request owner and order id, and it hands the reply to an
 * OrderDetailStatusListener built around this poller.
 */
package com.obrinor.jscizizen.new_ui.mine.coupon;

import app.ui.payment.PaymentHelper;

class OrderStatusPoller implements Runnable
{
    final UseCouponCallback callback;

    OrderStatusPoller(UseCouponCallback useCouponCallback)
    {
        callback = useCouponCallback;
    }

    @Override
    public void run()
    {
        // The order id is read when the runnable executes, not when it is posted.
        PaymentHelper.queryOrderDetailSilently(callback.activity.requestOwner, callback.activity.orderId, new OrderDetailStatusListener(this));
    }
}

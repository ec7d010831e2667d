/*
 * Runnable that, when run, quietly queries the paid order's details by its main order ID through
 * PaymentHelper, using the coupon activity's host activity; OrderDetailStatusListener receives the
 * status.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard;

import com.obrinor.jscizizen.net.business.order.pay.OrderPayResult;

import app.ui.payment.PaymentHelper;

class OrderPayTask implements Runnable {

    final OpenNFCCardWithCouponActivity activity;

    final OrderPayResult result;

    OrderPayTask(OpenNFCCardWithCouponActivity inner, OrderPayResult result) {
        this.activity = inner;
        this.result = result;
    }

    @Override
    public void run() {
        PaymentHelper.queryOrderDetailSilently(this.activity.hostActivity, this.result.getMainOrderId(), new OrderDetailStatusListener(this));

    }

}

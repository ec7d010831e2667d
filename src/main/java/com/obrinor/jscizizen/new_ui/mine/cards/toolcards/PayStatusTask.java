/*
 * Runnable posted 5000 ms after a successful coupon payment; it silently queries the detail of the
 * activity's orderId and passes the result to PayStatusListener.
 */
package com.obrinor.jscizizen.new_ui.mine.cards.toolcards;

import app.ui.payment.PaymentHelper;

class PayStatusTask implements Runnable {
  final CouponPayCallback callback;

  PayStatusTask(CouponPayCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    PaymentHelper.queryOrderDetailSilently(callback.activity.requestContext, callback.activity.orderId,
        new PayStatusListener(this));
  }
}

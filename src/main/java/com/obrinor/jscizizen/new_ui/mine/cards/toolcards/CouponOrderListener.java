/*
 * Receives the coupon order created through a phone-vendor service channel. A non-null result
 * stores its main order id on the activity and starts coupon payment; a null result leaves the
 * loading message shown and does nothing more.
 */
package com.obrinor.jscizizen.new_ui.mine.cards.toolcards;

import com.obrinor.jscizizen.net.business.order.create.CreateOrderResult;

import app.nfc.channel.ResultCallback;

class CouponOrderListener implements ResultCallback<CreateOrderResult> {
  final MyTrafficCardsActivity activity;

  CouponOrderListener(MyTrafficCardsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(CreateOrderResult result) {
    activity.showLoading("正在生成优惠券订单...");
    if (result != null) {
      activity.orderId = result.getMainOrderId();
      activity.payWithCoupon(result);
    }
  }

  @Override
  public void onFailure(String errorCode, String errorMessage) {
    // Only the error message reaches the toast; the error code is dropped.
    activity.hideLoading();
    activity.showToast("创建订单失败:" + errorMessage);
  }
}

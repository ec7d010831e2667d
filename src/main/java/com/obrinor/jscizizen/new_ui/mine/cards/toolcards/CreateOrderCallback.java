/*
 * Handles a coupon order created over the app's own HTTP API, the route taken for setsm codes
 * other than HW, VO and OP. Success works like CouponOrderListener: only a non-null result stores
 * the main order id and pays with the coupon. Transport failure and server error both hide loading
 * and show the same order-creation failure toast.
 */
package com.obrinor.jscizizen.new_ui.mine.cards.toolcards;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.order.create.CreateOrderResult;

class CreateOrderCallback extends ErrorCodeActionRequestCallback<CreateOrderResult> {
  final MyTrafficCardsActivity activity;

  CreateOrderCallback(MyTrafficCardsActivity activity) {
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
  public void onFailure(String errorMsg, Exception e) {
    activity.hideLoading();
    activity.showToast("创建订单失败:" + errorMsg);
  }

  @Override
  public void onServerReturnError(int errorCode, String errorMsg) {
    activity.hideLoading();
    activity.showToast("创建订单失败:" + errorMsg);
  }
}

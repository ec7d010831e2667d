/*
 * Handles the reply to the coupon payment request. A success with a non-null result schedules a
 * PayStatusTask on the activity's handler to check the order detail; either failure kind hides
 * loading and shows a toast with the server message.
 */
package com.obrinor.jscizizen.new_ui.mine.cards.toolcards;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.order.pay.OrderPayResult;

class CouponPayCallback extends ErrorCodeActionRequestCallback<OrderPayResult> {
  final MyTrafficCardsActivity activity;

  CouponPayCallback(MyTrafficCardsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(OrderPayResult payResult) {
    activity.showToast("使用优惠券成功");
    if (payResult != null) {
      activity.showLoading("正在查询订单状态，请稍等...");
      // The detail query runs 5000 ms later and reaches the activity and its orderId through this
      // callback, so orderId must already be set when payment succeeds.
      activity.getHandler().postDelayed(new PayStatusTask(this), 5000);
    }
  }

  @Override
  public void onFailure(String errorMsg, Exception e) {
    activity.hideLoading();
    activity.showToast("支付失败:" + errorMsg);
  }

  @Override
  public void onServerReturnError(int errorCode, String errorMsg) {
    activity.hideLoading();
    activity.showToast("使用优惠券失败:" + errorMsg);
  }
}

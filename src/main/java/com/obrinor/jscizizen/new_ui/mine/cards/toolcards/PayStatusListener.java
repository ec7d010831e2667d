/*
 * Acts on the order detail fetched after a coupon payment, reaching the activity through the task
 * and its CouponPayCallback. Status "202" or "302" opens the recharging page from the detail; any
 * other status shows a payment failure toast and opens the recharge result page with resultType 0.
 * An error opens the order list instead. Each path hides loading first and ends with the activity
 * finished.
 */
package com.obrinor.jscizizen.new_ui.mine.cards.toolcards;

import android.content.Intent;

import com.obrinor.jscizizen.net.business.order.detail.QueryOrderDetailResult;
import com.obrinor.jscizizen.new_ui.main.recharge.RechargResultActivity;
import com.obrinor.jscizizen.new_ui.mine.order.MyOrderActivity;

import app.ui.payment.PaymentHelper;

class PayStatusListener implements PaymentHelper.OrderDetailListener {
  final PayStatusTask task;

  PayStatusListener(PayStatusTask task) {
    this.task = task;
  }

  @Override
  public void onSuccess(QueryOrderDetailResult detailResult) {
    task.callback.activity.hideLoading();
    if ("202".equals(detailResult.getStatus()) || "302".equals(detailResult.getStatus())) {
      // Unlike the status-query path, activity.orderId is not changed here, so the recharging page
      // gets the id stored when the order was created.
      task.callback.activity.openRechargingPage(detailResult, null);
    }
    else {
      task.callback.activity.showToast("支付失败");
      Intent intent = new Intent(task.callback.activity.getContext(), RechargResultActivity.class);
      intent.putExtra("orderId", detailResult.getMainOrderId());
      intent.putExtra("resultType", 0);
      task.callback.activity.startActivity(intent);
      task.callback.activity.finish();
    }
  }

  @Override
  public void onError() {
    task.callback.activity.hideLoading();
    task.callback.activity.showToast("获取订单状态失败");
    Intent intent = new Intent(task.callback.activity.getContext(), MyOrderActivity.class);
    task.callback.activity.startActivity(intent);
    task.callback.activity.finish();
  }
}

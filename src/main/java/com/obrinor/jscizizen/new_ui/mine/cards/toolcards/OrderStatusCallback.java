/*
 * Decides where to go after the delayed outside order status query. On success it hides loading
 * and stores the result's main order id on the activity. Status "202" or "302" opens the
 * recharging page built from the status result; any other status shows a payment failure toast,
 * opens the recharge result page with resultType 0 and finishes. Transport failure and server
 * error both show a status-failure toast, open the order list page and finish.
 */
package com.obrinor.jscizizen.new_ui.mine.cards.toolcards;

import android.content.Intent;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.order.create.QueryOutsideOrderStatusResult;
import com.obrinor.jscizizen.new_ui.main.recharge.RechargResultActivity;
import com.obrinor.jscizizen.new_ui.mine.order.MyOrderActivity;

import wallet.nfc.Logger;

class OrderStatusCallback extends ErrorCodeActionRequestCallback<QueryOutsideOrderStatusResult> {
  final OrderStatusTask task;

  OrderStatusCallback(OrderStatusTask task) {
    this.task = task;
  }

  @Override
  public void onSuccess(QueryOutsideOrderStatusResult statusResult) {
    task.activity.hideLoading();
    // Stored before branching so openRechargingPage passes this id as the "orderId" extra.
    task.activity.orderId = statusResult.getMainOrderId();
    if ("202".equals(statusResult.getStatus()) || "302".equals(statusResult.getStatus())) {
      // The detail argument is null because openRechargingPage rebuilds the detail from the status
      // result.
      task.activity.openRechargingPage(null, statusResult);
    }
    else {
      task.activity.showToast("支付失败");
      Intent intent = new Intent(task.activity.getContext(), RechargResultActivity.class);
      Logger.logKeyValue("orderID", statusResult.getMainOrderId());
      intent.putExtra("orderId", statusResult.getMainOrderId());
      intent.putExtra("resultType", 0);
      task.activity.startActivity(intent);
      task.activity.finish();
    }
  }

  @Override
  public void onFailure(String errorMsg, Exception e) {
    task.activity.hideLoading();
    task.activity.showToast("获取订单状态失败");
    Intent intent = new Intent(task.activity.getContext(), MyOrderActivity.class);
    task.activity.startActivity(intent);
    task.activity.finish();
  }

  @Override
  public void onServerReturnError(int errorCode, String errorMsg) {
    task.activity.hideLoading();
    task.activity.showToast("获取订单状态失败");
    Intent intent = new Intent(task.activity.getContext(), MyOrderActivity.class);
    task.activity.startActivity(intent);
    task.activity.finish();
  }
}

/*
 * Last step of the coupon flow: the external order status decides where the user goes. The main
 * order id is stored on the activity first. A paid status starts recharging with this result. Any
 * other status opens RechargResultActivity and clears the activity stack. Both kinds of query
 * failure send the user to MyOrderActivity, which also clears the stack.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import android.content.Intent;

import com.obrinor.jscizizen.activity.ActivityStack;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.order.create.QueryOutsideOrderStatusResult;
import com.obrinor.jscizizen.new_ui.mine.order.MyOrderActivity;

import wallet.nfc.Logger;

/**
 * Handles the external order status; a paid order starts recharging, anything else leads to the
 * result or order list screen.
 */
class RechargeOutsideOrderStatusCallback extends
        ErrorCodeActionRequestCallback<QueryOutsideOrderStatusResult> {
    // 外部订单状态查询回调

    final OutsideOrderStatusQueryTask owner;

    /**
     * Task whose activity every branch works on.
     */
    RechargeOutsideOrderStatusCallback(OutsideOrderStatusQueryTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(QueryOutsideOrderStatusResult result) {

        owner.activity.dismissLoading();
        // The result is dereferenced without a null check.
        owner.activity.orderId = result.getMainOrderId();
        // Only 202 and 302 count as paid here; 305 is treated as a failure, unlike the pay-check
        // polling.
        if ("202".equals(result.getStatus()) || "302".equals(result.getStatus())) {
            // 支付成功，发起充值请求
            owner.activity.startRecharging(null, result);
        } else {
            // 支付失败，进入订单详细页面
            owner.activity.showToast("支付失败");
            Intent intent = new Intent(owner.activity.getContext(),
                    RechargResultActivity.class);
            Logger.log("orderID", result.getMainOrderId());

            // This is the same main order id stored on the activity above, so both places agree.
            intent.putExtra("orderId", result.getMainOrderId());
            // resultType 0 matches what OrderDetailStatusListener sends for statuses it does not
            // issue.
            intent.putExtra("resultType", 0);
            owner.activity.startActivity(intent);
            // Closes every activity in the stack after starting the new screen, so the user cannot
            // go back into the flow.
            ActivityStack.getInstance().finishAll();
        }

    }

    @Override
    public void onFailure(String errorCode, Exception exception) {
        // 查询失败，进入订单页面
        owner.activity.dismissLoading();
        owner.activity.showToast("获取订单状态失败");
        // Transport failures and server errors take this same path; the code and the message are
        // never shown.
        Intent intent = new Intent(owner.activity.getContext(),
                MyOrderActivity.class);
        owner.activity.startActivity(intent);
        ActivityStack.getInstance().finishAll();

    }

    @Override
    public void onServerReturnError(int serverCode, String message) {
        // 查询失败，进入订单页面
        owner.activity.dismissLoading();
        owner.activity.showToast("获取订单状态失败");
        Intent intent = new Intent(owner.activity.getContext(),
                MyOrderActivity.class);
        owner.activity.startActivity(intent);
        ActivityStack.getInstance().finishAll();

    }

}

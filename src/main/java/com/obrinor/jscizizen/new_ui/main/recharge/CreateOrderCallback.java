/*
 * Handles the create order response. Failures close the loading view and show a toast with the
 * error. Success keeps a loading view up and passes the order on to payment.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.order.create.CreateOrderResult;

class CreateOrderCallback extends ErrorCodeActionRequestCallback<CreateOrderResult> {

    final RechargeTypeActivity activity;

    CreateOrderCallback(RechargeTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CreateOrderResult result) {
        // 创建订单成功，调用支付流程
        activity.showLoading("生成订单...");
        // payOrder runs only for a non-null result.
        if (result != null) {
            activity.payOrder(result);
        }
    }

    @Override
    public void onFailure(String error, Exception Exception) {
        activity.hideLoading();
        activity.showToast("创建订单失败:" + error);
    }

    @Override
    public void onServerReturnError(int code, String msg) {
        activity.hideLoading();
        activity.showToast("创建订单失败:" + msg);
    }
}

/*
 * Handles the coupon payment response. On success it shows a toast. If the result is non-null, it
 * keeps a loading view up and posts an OrderQueryTask on the activity's handler to query the order
 * 5000 ms later. Failures close the loading view and show a toast with the error.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.order.pay.OrderPayResult;

class OrderPayCallback extends ErrorCodeActionRequestCallback<OrderPayResult> {

    final RechargeTypeActivity activity;

    OrderPayCallback(RechargeTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(OrderPayResult result) {
        activity.showToast("使用优惠券成功");
        // 使用优惠券成功
        if (result != null) {
            activity.showLoading("正在查询订单状态，请稍等...");
            activity.getHandler().postDelayed(new OrderQueryTask(this, result), 5000);
        }
    }

    @Override
    public void onFailure(String error, Exception Exception) {
        activity.hideLoading();
        activity.showToast("支付失败:" + error);
    }

    @Override
    public void onServerReturnError(int code, String msg) {
        activity.hideLoading();
        activity.showToast("使用优惠券失败:" + msg);
    }
}

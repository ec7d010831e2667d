/*
 * Handles paying an order with a coupon. On success it toasts and, when a result is present,
 * passes it to delayQueryOrderStatus. A transport failure and a server error each hide the loading
 * view and toast with their own prefix.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.order.pay.OrderPayResult;

class UseCouponCallback extends ErrorCodeActionRequestCallback<OrderPayResult> {

    final OpenNFCCardWithCouponActivity activity;

    UseCouponCallback(OpenNFCCardWithCouponActivity inner) {
        this.activity = inner;
    }

    @Override
    public void onSuccess(OrderPayResult result) {
        // Unlike the failure paths, success does not hide the loading view here.
        this.activity.showToast("使用优惠券成功");
        if (result != null) {
            this.activity.delayQueryOrderStatus(result);
        }

    }

    @Override
    public void onFailure(String errorMessage, Exception e) {
        this.activity.hideLoading();
        this.activity.showToast("支付失败:" + errorMessage);
    }

    @Override
    public void onServerReturnError(int statusCode, String errorMessage) {
        this.activity.hideLoading();
        this.activity.showToast("使用优惠券失败:" + errorMessage);
    }

}

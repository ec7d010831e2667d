/*
 * Receives the order created for a coupon card opening. The loading view is hidden in both cases;
 * a non-null order goes on to payOrderWithCoupon, and a failure toasts the code and message.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard;

import com.obrinor.jscizizen.net.business.order.create.CreateOrderResult;

import app.nfc.channel.ResultCallback;

class CreateOrderCallback implements ResultCallback<CreateOrderResult> {
    final OpenNFCCardWithCouponActivity activity;

    CreateOrderCallback(OpenNFCCardWithCouponActivity inner) {
        this.activity = inner;
    }

    @Override
    public void onSuccess(CreateOrderResult result) {
        this.activity.hideLoading();
        // A null result only hides the loading view; nothing further happens.
        if (result != null) {
            this.activity.payOrderWithCoupon(result);
        }

    }

    @Override
    public void onFailure(String code, String message) {
        this.activity.hideLoading();
        this.activity.showToast(code + ", " + message);
    }

}

/*
 * Handles the result of the coupon write-off request on the recharge type screen. Every path
 * closes the loading view first. Failures show a write-off-failed toast with the error or message,
 * and success starts the delayed order status check.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;

class CouponWriteOffCallback extends ErrorCodeActionRequestCallback<Object> {

    final RechargeTypeActivity activity;

    CouponWriteOffCallback(RechargeTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String error, Exception Exception) {
        activity.hideLoading();
        activity.showToast("核销失败:" + error);
    }

    @Override
    public void onServerReturnError(int code, String msg) {
        activity.hideLoading();
        activity.showToast("核销失败:" + msg);
    }

    @Override
    public void onSuccess(Object result) {
        activity.hideLoading();
        activity.checkOrderStatusDelayed();
    }
}

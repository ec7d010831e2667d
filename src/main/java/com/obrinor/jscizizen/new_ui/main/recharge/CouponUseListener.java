/*
 * Result callback for applying a coupon: success shows a toast and goes on to query the external
 * order status for that coupon, while failure dismisses loading and shows the returned message.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import app.nfc.channel.ResultCallback;

import com.obrinor.jscizizen.net.business.order.coupon.QueryCouponListResult;

class CouponUseListener implements ResultCallback<Object> {
    // 使用优惠券回调

    final RechargeActivity activity;
    final QueryCouponListResult.RowsBean coupon;

    CouponUseListener(RechargeActivity activity, QueryCouponListResult.RowsBean coupon) {
        this.activity = activity;
        this.coupon = coupon;
    }

    @Override
    public void onSuccess(Object model) {
        activity.showSuccessToast("使用优惠券成功");

        // Unlike onFailure, this path does not dismiss the loading indicator itself.
        activity.queryOutsideOrderStatus(coupon);
    }

    @Override
    public void onFailure(String code, String message) {
        activity.dismissLoading();

        activity.showToast(message);
    }

}

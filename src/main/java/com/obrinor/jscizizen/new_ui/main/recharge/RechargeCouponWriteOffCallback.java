/*
 * Finishes a coupon write-off on the recharge screen. The coupon from the request is kept so that
 * success can query that coupon's external order status next. Both failures dismiss loading and
 * show a toast: the transport failure shows its code, the server error its message.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.order.coupon.QueryCouponListResult;

/**
 * Coupon write-off callback; success continues with the external order status query for the same
 * coupon.
 */
class RechargeCouponWriteOffCallback extends ErrorCodeActionRequestCallback<Object> {
    // 优惠券核销回调

    final RechargeActivity activity;
    final QueryCouponListResult.RowsBean coupon;

    RechargeCouponWriteOffCallback(RechargeActivity activity,
                            QueryCouponListResult.RowsBean coupon) {
        this.activity = activity;
        this.coupon = coupon;
    }

    @Override
    public void onFailure(String errorCode, Exception exception) {
        activity.dismissLoading();
        activity.showToast("核销失败:" + errorCode);
    }

    @Override
    public void onServerReturnError(int serverCode, String message) {
        activity.dismissLoading();
        activity.showToast("核销失败:" + message);
    }

    @Override
    public void onSuccess(Object result) {
        activity.dismissLoading();
        // The result body is ignored; success alone moves the flow on.
        activity.queryOutsideOrderStatus(coupon);
    }

}

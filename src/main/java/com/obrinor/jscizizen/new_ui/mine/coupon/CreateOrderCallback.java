/*
 * Receives the create-order reply for a coupon order. On success it stores the main order id on
 * the activity and passes the result to payWithCoupon. Both failure paths hide the loading dialog
 * and show the network or server message.
 */
package com.obrinor.jscizizen.new_ui.mine.coupon;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.order.create.CreateOrderResult;

class CreateOrderCallback extends ErrorCodeActionRequestCallback<CreateOrderResult> {
    final MyCouponListActivity activity;

    CreateOrderCallback(MyCouponListActivity myCouponListActivity) {
        super();
        this.activity = myCouponListActivity;
    }

    @Override
    public void onSuccess(CreateOrderResult createOrderResult) {
        // The loading text is only changed here, not dismissed. A null result leaves it showing,
        // because no payment call follows.
        this.activity.showLoading("生成订单...");
        if(createOrderResult != null){
            this.activity.orderId = createOrderResult.getMainOrderId();
            this.activity.payWithCoupon(createOrderResult);
        }
    }

    @Override
    public void onFailure(String str, Exception exc) {
        this.activity.dismissLoading();
        this.activity.showToast("创建订单失败:" + str);
    }

    @Override
    public void onServerReturnError(int i, String str) {
        this.activity.dismissLoading();
        this.activity.showToast("创建订单失败:" + str);
    }
}

/*
 * Finishes the pre-order step that OrderActionClickListener starts for status "306". On success it
 * ignores the response body, builds a new RechargeOrderInfo from the shared detailResult, stores
 * it on the activity and starts RechargingActivity with request code 1001.
 */
package com.obrinor.jscizizen.new_ui.mine.order;

import android.content.Intent;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.new_ui.main.recharge.RechargingActivity;
import com.obrinor.justgo.lib.entity.RechargeOrderInfo;

class PreOrderCallback extends ErrorCodeActionRequestCallback<Object> {
    final OrderActionClickListener owner;

    PreOrderCallback(OrderActionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        Intent intent = new Intent(owner.activity
                .getContext(), RechargingActivity.class);
        owner.activity.rechargeOrderInfo = new RechargeOrderInfo();
        owner.activity.rechargeOrderInfo.setPayAmount(owner.activity.detailResult.getTotalAmount());
        owner.activity.rechargeOrderInfo.setOrderAmount(owner.activity.detailResult.getRechargeAmount());
        owner.activity.rechargeOrderInfo.setRechargeOrderID(owner.activity.detailResult.getMainOrderId());
        intent.putExtra("orderId",
                owner.activity.detailResult.getMainOrderId());
        // Unlike the order type "8" recharge branch in OrderActionClickListener, the product type
        // is always sent as setsmcode and no card number or city code is set.
        intent.putExtra("setsmcode",
                owner.activity.detailResult.getProductType());
        intent.putExtra("tsm_order_result",
                owner.activity.rechargeOrderInfo);
        owner.activity.startActivityForResult(intent, 1001);
    }

    @Override
    public void onFailure(String errorMessage, Exception e) {
        // Both failure paths only toast with a prefix; unlike OrderDetailCallback, the details
        // screen is not closed here.
        owner.activity.showToast("预下单失败： " + errorMessage);
    }

    @Override
    public void onServerReturnError(int errorCode, String errorDescription) {
        owner.activity.showToast("预下单异常： " + errorDescription);
    }
}

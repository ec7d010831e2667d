/*
 * Callback for the repeated preorder that RechargeResultClickListener sends for status "306". On
 * success it opens OpeningNFCCardActivity for the result activity's order with request code 1001;
 * on either error it only shows a toast.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import android.content.Intent;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.new_ui.main.nfccard.OpeningNFCCardActivity;

class PreOrderSmkCallback extends ErrorCodeActionRequestCallback<Object> {
    // 预下单回调

    final RechargeResultClickListener owner;

    PreOrderSmkCallback(RechargeResultClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(String errorCode, Exception exception) {
        owner.activity.showToast("预下单失败：" + errorCode);
    }

    @Override
    public void onServerReturnError(int serverCode, String message) {
        owner.activity.showToast("预下单异常：" + message);
    }

    @Override
    public void onSuccess(Object result) {
        Intent intent = new Intent(owner.activity.hostActivity, OpeningNFCCardActivity.class);
        // parseInt throws NumberFormatException unless the recharge price is a plain integer
        // string, so "5000" passes but "50.00" does not.
        intent.putExtra("open_card_recharge_amount", Integer.parseInt(owner.activity.orderDetail.getRechargePrice()));
        intent.putExtra("mainOrderID", owner.activity.orderDetail.getMainOrderId());
        // The main order id also fills tsmOrderID, the same as the open-card branch in
        // RechargeResultClickListener.
        intent.putExtra("tsmOrderID", owner.activity.orderDetail.getMainOrderId());
        intent.putExtra("setsmcode", owner.activity.orderDetail.getProductType());
        owner.activity.startActivityForResult(intent, 1001);
    }
}

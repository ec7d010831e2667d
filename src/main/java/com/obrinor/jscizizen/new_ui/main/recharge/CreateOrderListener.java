/*
 * Receives the server's order creation result and, on success, hands the order id and fees to
 * SelectPayActivity, then closes the recharge screen.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import android.app.Activity;
import android.content.Intent;

import com.obrinor.jscizizen.net.business.order.create.CreateOrderResult;

import app.nfc.channel.ResultCallback;

/**
 * 创建充值订单，服务端
 */
class CreateOrderListener implements ResultCallback<CreateOrderResult> {

    final RechargeActivity activity;

    CreateOrderListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CreateOrderResult result) {
        activity.hideProgress();
        // A null result only dismisses the progress: the screen stays open and no message is
        // shown.
        if (result != null) {
            Intent intent = new Intent(activity.getContext(), SelectPayActivity.class);
            intent.putExtra("mainOrderId", result.getMainOrderId());
            // rechargeFee carries the selected item's index, the amount in fen, as a string. The
            // open card fee is added only when a card is being opened.
            intent.putExtra("rechargeFee", "" + activity.selectedItem.index);
            if (activity.isOpenCard) {
                intent.putExtra("payType", "issuer");
                intent.putExtra("openCardFee", activity.issueAmount);
            }
            // setResult comes before finish so that the caller receives RESULT_OK.
            activity.setResult(Activity.RESULT_OK);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    @Override
    public void onFailure(String code, String message) {
        activity.hideProgress();
        activity.showToast(code + ", " + message);
    }
}

/*
 * Order creation callback for the recharge screen. On success it opens SelectPayActivity with the
 * main order id and the selected item's index as rechargeFee, sets the result to OK and closes the
 * recharge screen. Both failure forms hide the progress and show only the message text, so the
 * server error code is never shown.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import android.app.Activity;
import android.content.Intent;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.order.create.CreateOrderResult;

/**
 * Same flow as CreateOrderListener, but for the ErrorCodeActionRequestCallback request API, which
 * reports failures and server errors separately.
 */
class CreateOrderSelectPayCallback extends ErrorCodeActionRequestCallback<CreateOrderResult> {

    final RechargeActivity activity;

    CreateOrderSelectPayCallback(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CreateOrderResult createOrderResult) {
        activity.hideProgress();
        // On a null result the user gets no feedback beyond the progress being hidden.
        if (createOrderResult != null) {
            Intent intent = new Intent(activity.context, SelectPayActivity.class);
            intent.putExtra("mainOrderId", createOrderResult.getMainOrderId());
            // The index is sent as a string, joined to an empty string, just as the nfccard
            // version of this flow does.
            intent.putExtra("rechargeFee", "" + activity.selectedItem.index);
            // Opening a card adds the "issuer" pay type and the card opening fee, so the payment
            // screen can charge both.
            if (activity.isOpenCard) {
                intent.putExtra("payType", "issuer");
                intent.putExtra("openCardFee", activity.issueAmount);
            }
            // RESULT_OK is set before finish, so the caller learns that an order was created.
            activity.setResult(Activity.RESULT_OK);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    @Override
    public void onFailure(String s, Exception e) {
        activity.hideProgress();
        activity.showToast(s);
    }

    @Override
    public void onServerReturnError(int i, String s) {
        activity.hideProgress();
        activity.showToast(s);
    }

}

/*
 * Callback for creating a card-opening order. On success it passes the new main order id, and the
 * chosen package's index as rechargeFee, to SelectPayActivity, then finishes this screen. A
 * failure dismisses loading and shows the code and the message together.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard;

import android.content.Intent;

import app.nfc.channel.ResultCallback;
import com.obrinor.jscizizen.net.business.order.create.CreateOrderResult;
import com.obrinor.jscizizen.new_ui.main.recharge.SelectPayActivity;

/**
 * When the order is created, goes on to payment with the order id and fees, all in fen.
 */
class CreateOrderSelectPayCallback implements ResultCallback<CreateOrderResult> {
   final OpenCardOrderPlaceActivity activity;

   CreateOrderSelectPayCallback(OpenCardOrderPlaceActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(CreateOrderResult result) {
      this.activity.dismissLoading();
      // A null result dismisses the loading dialog but shows nothing and stays on this screen.
      if(result != null) {
         Intent intent = new Intent(this.activity.getContext(), SelectPayActivity.class);
         intent.putExtra("mainOrderId", result.getMainOrderId());
         // The package index is sent as a string, built by joining it to an empty string.
         intent.putExtra("rechargeFee", "" + this.activity.selectedPackage.index);
         // Coupon orders also carry payType and the open-card fee, so payment covers both.
         if(this.activity.hasCoupon) {
            intent.putExtra("payType", "issuer");
            intent.putExtra("openCardFee", this.activity.issueAmount);
         }

         // -1 is RESULT_OK, which tells the caller that an order was created.
         this.activity.setResult(-1);
         // setResult is called before finish, so the caller receives the result.
         this.activity.startActivity(intent);
         this.activity.finish();
      }

   }

   @Override
   public void onFailure(String errorCode, String errorMsg) {
      this.activity.dismissLoading();
      this.activity.showToast(errorCode + ", " + errorMsg);
   }
}

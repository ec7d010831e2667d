package com.obrinor.jscizizen.new_ui.main.nfccard;

import android.content.Intent;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.order.create.CreateOrderResult;
import com.obrinor.jscizizen.new_ui.main.recharge.SelectPayActivity;

/**
 * Network version of order creation; its success path matches CreateOrderSelectPayCallback
 * except that the intent is built from the host activity.
 */
class CreateOrderRequestCallback extends ErrorCodeActionRequestCallback<CreateOrderResult> {
   final OpenCardOrderPlaceActivity activity;

   CreateOrderRequestCallback(OpenCardOrderPlaceActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(CreateOrderResult result) {
      this.activity.dismissLoading();
      if(result != null) {
         // The same extras as CreateOrderSelectPayCallback are sent, so the payment screen reads
         // them the same way from either path.
         Intent intent = new Intent(this.activity.hostActivity, SelectPayActivity.class);
         intent.putExtra("mainOrderId", result.getMainOrderId());
         intent.putExtra("rechargeFee", "" + this.activity.selectedPackage.index);
         if(this.activity.hasCoupon) {
            intent.putExtra("payType", "issuer");
            intent.putExtra("openCardFee", this.activity.issueAmount);
         }

         this.activity.setResult(-1);
         this.activity.startActivity(intent);
         this.activity.finish();
      }

   }

   @Override
   public void onFailure(String s, Exception e) {
      // Both error paths clear loading and show the message but stay on this screen so the user
      // can retry.
      this.activity.dismissLoading();
      this.activity.showToast(s);
   }

   @Override
   public void onServerReturnError(int errorCode, String errorMsg) {
      this.activity.dismissLoading();
      this.activity.showToast(errorMsg);
   }
}

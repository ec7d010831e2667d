/*
 * Receives the coupon check result. Success moves on to querying the outside order status, and
 * failure shows the returned message. Both paths close the loading indicator first.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard;

import app.nfc.channel.ResultCallback;

class CouponCheckCallback implements ResultCallback<Object> {
   final OpenNFCCardWithCouponActivity activity;

   CouponCheckCallback(OpenNFCCardWithCouponActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(Object result) {
      this.activity.dismissLoading();
      this.activity.queryOutsideOrderStatus();
   }

   @Override
   public void onFailure(String errorCode, String errorMsg) {
      this.activity.dismissLoading();
      this.activity.showToast(errorMsg);
   }
}

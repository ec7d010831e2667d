/*
 * Submit button of the coupon screen. It only forwards the tap to checkCouponSource on the
 * activity.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard;

import android.view.View;

class CouponSubmitClickListener implements View.OnClickListener {
   final OpenNFCCardWithCouponActivity activity;

   CouponSubmitClickListener(OpenNFCCardWithCouponActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      this.activity.checkCouponSource();
   }
}

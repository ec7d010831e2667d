/*
 * Copies the device's latitude and longitude into the coupon check request when a location fix
 * arrives. The coordinates are stored as strings.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard;

import com.amap.api.location.AMapLocation;
import com.obrinor.jscizizen.location.LocationCallback;
import com.obrinor.jscizizen.net.business.order.create.CheckCouponRequest;

class CouponLocationCallback implements LocationCallback {
   final OpenNFCCardWithCouponActivity activity;
   final CheckCouponRequest request;

   CouponLocationCallback(OpenNFCCardWithCouponActivity activity, CheckCouponRequest request) {
      this.activity = activity;
      this.request = request;
   }

   @Override
   public void onLocation(AMapLocation location) {
      // Concatenating with "" gives the double's Java string form, so 31.5 becomes "31.5".
      this.request.setLat("" + location.getLatitude());
      this.request.setLng("" + location.getLongitude());
   }

   @Override
   public void onError(int code, String errorMsg) {
   }
}

/*
 * Fills the coupon check request with the device position once a location fix arrives. Latitude
 * and longitude are stored as decimal strings. A location error leaves the request unchanged, and
 * neither path sends the request.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import com.amap.api.location.AMapLocation;
import com.obrinor.jscizizen.location.LocationCallback;
import com.obrinor.jscizizen.net.business.order.create.CheckCouponRequest;

class CouponLocationCallback implements LocationCallback {

    final RechargeActivity activity;
    final CheckCouponRequest couponRequest;

    CouponLocationCallback(RechargeActivity activity, CheckCouponRequest couponRequest) {
        this.activity = activity;
        this.couponRequest = couponRequest;
    }

    @Override
    public void onLocation(AMapLocation aMapLocation) {
        couponRequest.setLat("" + aMapLocation.getLatitude());
        couponRequest.setLng("" + aMapLocation.getLongitude());
    }

    @Override
    public void onError(int errorCode, String desc) {
    }
}

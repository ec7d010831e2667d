package com.obrinor.jscizizen.new_ui.main.recharge;

import com.amap.api.location.AMapLocation;
import com.obrinor.jscizizen.location.LocationCallback;
import com.obrinor.jscizizen.net.business.order.create.CheckCouponRequest;

/**
 * Same location fill-in as the coupon screen's callback, but for the recharge type screen.
 */
class TypeLocationCallback implements LocationCallback {

    final RechargeTypeActivity activity;
    final CheckCouponRequest couponRequest;

    TypeLocationCallback(RechargeTypeActivity activity, CheckCouponRequest couponRequest) {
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

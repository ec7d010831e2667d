package com.obrinor.jscizizen.new_ui.main.recharge;

import com.amap.api.location.AMapLocation;
import com.obrinor.jscizizen.location.LocationCallback;
import com.obrinor.jscizizen.net.business.order.create.CheckCouponRequest;

/**
 * Same as the coupon screen's callback, for the recharge type screen: fills in the location if
 * there is one, then sends the coupon write-off.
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
        activity.sendCouponCheck(couponRequest);
    }

    @Override
    public void onError(int errorCode, String desc) {
        activity.sendCouponCheck(couponRequest);
    }
}

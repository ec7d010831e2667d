/*
 * Connects a location lookup to the coupon check. Either outcome ends in exactly one
 * sendCouponCheck call with the same request object.
 */
package com.obrinor.jscizizen.new_ui.mine.coupon;

import com.amap.api.location.AMapLocation;
import com.obrinor.jscizizen.location.LocationCallback;
import com.obrinor.jscizizen.net.business.order.create.CheckCouponRequest;

/**
 * Copies the device location into the coupon check request, then sends the check.
 */
class LocationCheckCallback implements LocationCallback
	{
		final MyCouponListActivity activity;
		final CheckCouponRequest request;

		LocationCheckCallback(MyCouponListActivity couponListActivity, CheckCouponRequest checkCouponRequest)
		{
			activity = couponListActivity;
			request = checkCouponRequest;
		}

		@Override
		public void onLocation(AMapLocation location)
		{
			// Coordinates are sent as decimal strings built by concatenation; a latitude of 32.05
			// becomes "32.05".
			request.setLat("" + location.getLatitude());
			request.setLng("" + location.getLongitude());
			activity.sendCouponCheck(request);
		}

		@Override
		public void onError(int errorCode, String errorTip)
		{
			// On a location error the request is sent without coordinates set here, so a location
			// failure does not block the check.
			activity.sendCouponCheck(request);
        }
	}

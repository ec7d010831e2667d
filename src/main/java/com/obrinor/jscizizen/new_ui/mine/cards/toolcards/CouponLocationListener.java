/*
 * Connects a location lookup to the cards activity's coupon check, passing along the card and
 * request this listener was built with.
 */
package com.obrinor.jscizizen.new_ui.mine.cards.toolcards;

import com.amap.api.location.AMapLocation;
import com.obrinor.jscizizen.location.LocationCallback;
import com.obrinor.jscizizen.net.business.order.create.CheckCouponRequest;
import com.obrinor.justgo.nfc.entity.TsmCard;

/**
 * Fills in the coupon check request with the current location, then sends the check; errors
 * leave latitude and longitude unset.
 */
class CouponLocationListener implements LocationCallback{
    final MyTrafficCardsActivity activity;
    final TsmCard card;
    final CheckCouponRequest request;

    CouponLocationListener(MyTrafficCardsActivity activity, TsmCard card, CheckCouponRequest request){
        this.activity = activity;
        this.card = card;
        this.request = request;
    }

    @Override
    public void onError(int code, String message) {
        // The check is still sent after a location error, so a failed lookup never blocks it.
        activity.sendCouponCheck(card, request);
    }

    @Override
    public void onLocation(AMapLocation location) {
        // Each coordinate is written as the default string form of its double, e.g. 31.5 becomes
        // "31.5".
        request.setLat("" + location.getLatitude());
        request.setLng("" + location.getLongitude());
        activity.sendCouponCheck(card, request);
    }
}

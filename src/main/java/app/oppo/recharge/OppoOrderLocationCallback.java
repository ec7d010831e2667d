/*
 * Continues order creation after a location lookup: either outcome calls
 * service.requestCreateOrder with the same request and callback, so the order goes out once per
 * location reply.
 */
package app.oppo.recharge;

import com.amap.api.location.AMapLocation;
import com.obrinor.jscizizen.net.business.order.create.CreateOrderRequest;
import com.obrinor.jscizizen.location.LocationCallback;

import app.nfc.channel.ResultCallback;

/**
 * Fills the order's coordinates when a location is found. The order is created either way.
 */
class OppoOrderLocationCallback implements LocationCallback {

    final OppoPayService service;

    final CreateOrderRequest request;

    final ResultCallback callback;

    OppoOrderLocationCallback(OppoPayService service, CreateOrderRequest request, ResultCallback callback) {
        this.service = service;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onLocation(AMapLocation latLng) {
        // Coordinates are stored as the decimal text of the doubles; for example, 31.23 becomes
        // "31.23".
        request.setLat(latLng.getLatitude() + "");
        request.setLng(latLng.getLongitude() + "");
        // lat and lng are set before this call because the request object itself is what gets
        // sent.
        service.requestCreateOrder(request, callback);
    }

    @Override
    public void onError(int errorId, String message) {
        // On a location error the order is still sent, just without lat/lng set.
        service.requestCreateOrder(request, callback);
    }
}

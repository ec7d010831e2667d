/*
 * Finishes VivoWalletService.createOrder after the location lookup. With a fix, latitude and
 * longitude are written to the request as decimal strings; on a location error the request goes
 * out without them. Either way the same request and callback reach requestCreateOrder once per
 * notification.
 */
package app.oppo.recharge;

import com.amap.api.location.AMapLocation;
import com.obrinor.jscizizen.location.LocationCallback;
import com.obrinor.jscizizen.net.business.order.create.CreateOrderRequest;

import app.nfc.channel.ResultCallback;

class OrderLocationCallback implements LocationCallback {
    final VivoWalletService service;
    final CreateOrderRequest request;
    final ResultCallback callback;

    OrderLocationCallback(VivoWalletService service, CreateOrderRequest request, ResultCallback callback) {
        this.service = service;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onLocation(AMapLocation location) {
        request.setLat(location.getLatitude() + "");
        request.setLng(location.getLongitude() + "");
        service.requestCreateOrder(request, callback);
    }

    @Override
    public void onError(int code, String msg) {
        service.requestCreateOrder(request, callback);
    }
}

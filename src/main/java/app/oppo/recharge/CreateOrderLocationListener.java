/*
 * Adds the device position to an order request before the manager creates the order. A location
 * fix fills in latitude and longitude; a location error still creates the order, using whatever
 * coordinates the request already held.
 */
package app.oppo.recharge;

import com.amap.api.location.AMapLocation;
import com.obrinor.jscizizen.location.LocationCallback;
import com.obrinor.jscizizen.net.business.order.create.CreateOrderRequest;

import app.nfc.channel.ResultCallback;

class CreateOrderLocationListener implements LocationCallback { 
	final AbstractHuaweiWalletService manager;
	final CreateOrderRequest request;
	final ResultCallback callback;
	
	CreateOrderLocationListener(AbstractHuaweiWalletService manager, CreateOrderRequest request, ResultCallback callback){
		this.manager=manager;
		this.request=request;
		this.callback=callback;
	}

	@Override
	public void onLocation(AMapLocation aMapLocation) {
		// Appending "" turns each double into its decimal string, so 32.05 becomes "32.05".
		request.setLat(aMapLocation.getLatitude()+"");
        request.setLng(aMapLocation.getLongitude()+"");
		//创建订单
		manager.requestCreateOrder(request, callback);
	}

	@Override
	public void onError(int errorCode, String errorMsg) {
		//进行创建订单，不携带定位信息
		manager.requestCreateOrder(request, callback);
	}
}

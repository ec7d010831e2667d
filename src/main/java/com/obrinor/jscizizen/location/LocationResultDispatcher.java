/*
 * Turns one AMap location update into one callback call. It dismisses any loading dialog and stops
 * the client. It then calls onLocation when the error code is 0, onError with the SDK code and
 * text for other codes, or onError with -1 and an unknown-error message when the location is null.
 */
package com.obrinor.jscizizen.location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

/**
 * 高德定位结果的回调监听器
 */
class LocationResultDispatcher implements AMapLocationListener {

    final LocationManager manager;

    LocationResultDispatcher(LocationManager manager) {
        this.manager = manager;
    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (manager.loadingDialog != null) manager.loadingDialog.dismissLoading();
        manager.client.stopLocation();
        // The callback is cleared after each delivery, so updates that arrive before a new request
        // reach nobody.
        if (manager.callback != null) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    manager.callback.onLocation(amapLocation);
                    manager.callback = null;
                } else {
                    manager.callback.onError(amapLocation.getErrorCode(), amapLocation.getErrorInfo());
                    manager.callback = null;
                }
            } else {
                manager.callback.onError(-1, "定位未知错误");
                manager.callback = null;
            }
        }
    }
}

/*
 * Receives location results for HomeFragment. A fix is mapped to a registered city, which is
 * saved, shown and followed by a data refresh, and location is stopped after each fix or error.
 */
package com.obrinor.jscizizen.new_ui.main.common;

import com.amap.api.location.AMapLocation;

import app.dornevan.JiangsuCityRegistry;
import com.obrinor.jscizizen.location.LocationCallback;
import com.obrinor.jscizizen.location.LocationManager;
import wallet.nfc.Logger;

class MainLocationListener implements LocationCallback {
    final HomeFragment fragment;

    MainLocationListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocation(AMapLocation amapLocation) {
        // resolve the located city by its name without the trailing "市", save it and show it
        JiangsuCityRegistry.JiangsuCity city = JiangsuCityRegistry.findCityByChineseName(amapLocation.getCity().replaceAll("市", ""));
        // Saving before refreshData matters because the banner and notice requests read their city
        // code from the saved city.
        JiangsuCityRegistry.saveCity(city, fragment.getContext());
        fragment.cityView.setText(city.getCityName());
        fragment.refreshData();
        LocationManager.getInstance().stopLocation();
    }

    @Override
    public void onError(int errorCode, String e) {
        Logger.error("get location fail code: " + errorCode + ", msg :" + e);
        LocationManager.getInstance().stopLocation();
    }
}

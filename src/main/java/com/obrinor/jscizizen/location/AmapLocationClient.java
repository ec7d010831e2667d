/*
 * Wraps the AMap location SDK. init records privacy consent and builds the client; startLocation
 * attaches the listener and starts locating; stopLocation and destroy forward to the client. init
 * must have succeeded first, because the other methods use the client field directly.
 */
package com.obrinor.jscizizen.location;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.ServiceSettings;

public class AmapLocationClient implements LocationClient {
    private AMapLocationClient client = null;
    private AMapLocationClientOption clientOption = null;

    @Override
    public void init(Context context) {
        try {
            // The privacy show and agree flags are set before the client is built. An exception
            // here is only printed, and the client stays null.
            ServiceSettings.updatePrivacyShow(context, true, true);
            ServiceSettings.updatePrivacyAgree(context, true);
            client = new AMapLocationClient(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroy() {
        client.onDestroy();
    }

    @Override
    public void startLocation(AMapLocationListener listener) {
        client.setLocationListener(listener);
        // Two starts follow. The first uses a SignIn-purpose option and stops then restarts the
        // client, only when the client is non-null. The second sets clientOption (high accuracy,
        // single fix, latest result, with address), which replaces the first option, and starts
        // again.
        clientOption = new AMapLocationClientOption();

        AMapLocationClientOption option = new AMapLocationClientOption();
        //签到场景
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        if (null != client) {
            client.setLocationOption(option);
            //设置场景模式后先停止再重新开始定位
            client.stopLocation();
            client.startLocation();
        }

        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //单次定位
        clientOption.setOnceLocation(true);
        //单次定位返回最新结果
        clientOption.setOnceLocationLatest(true);

        //返回地址描述
        clientOption.setNeedAddress(true);
        /**
         * 设置定位参数
         */
        client.setLocationOption(clientOption);
        client.startLocation();
    }

    @Override
    public void stopLocation() {
        client.stopLocation();
    }
}

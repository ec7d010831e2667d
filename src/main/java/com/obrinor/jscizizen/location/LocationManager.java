/*
 * Singleton entry point for location requests, built on an AmapLocationClient. requestLocation
 * stores the optional loading dialog and the callback in fields, then starts the client with a
 * LocationResultDispatcher that reads those fields when a fix arrives. Only one dialog and
 * callback are held at a time, so a second request made before the first result replaces both.
 * init must be called before any request.
 */
package com.obrinor.jscizizen.location;

import android.content.Context;

import com.amap.api.location.AMapLocationListener;
import lib.base.ActionContext;

public class LocationManager {

    LocationClient client;

    private LocationManager() {
        client = new AmapLocationClient();
    }

    /**
     * The second check inside the class lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static LocationManager getInstance() {
        if (instance == null) {
            synchronized (LocationManager.class) {
                if (instance == null) {
                    instance = new LocationManager();
                }
            }
        }
        return instance;
    }


    /**
     * 停止客户端定位，不再进行接下来的定位回传交互
     */
    public void stopLocation() {
        client.stopLocation();
    }

    /**
     * 初始化SDK
     *
     * @param context 上下文环境
     */
    public void init(Context context) {
        client.init(context);
    }


    /**
     * 对外请求定位
     *
     * @param callback 定位结果回调
     */
    public void requestLocation(LocationCallback callback) {
        // Passing null for the dialog means no loading dialog is shown or dismissed.
        requestLocation(null, callback);
    }

    /***
     * 对外请求定位
     * @param loadingDialog 加载进度框，如果不需要，可以传null
     * @param callback 定位结果回调
     */
    public void requestLocation(ActionContext loadingDialog, LocationCallback callback) {
        //存储外部传递的loadingDialog
        this.loadingDialog = loadingDialog;

        //显示dialog
        if (loadingDialog != null) {
            loadingDialog.showLoading("正在处理，请稍后...");
        }

        //存储请求定位回调接口
        this.callback = callback;

        //开启定位
        client.startLocation(locationListener);

    }

    /**
     * Package-private so that LocationResultDispatcher can read the dialog and read and clear the
     * callback.
     */
    ActionContext loadingDialog;
    LocationCallback callback;
    /**
     * 定位的回调
     */
    private AMapLocationListener locationListener = new LocationResultDispatcher(this);
    private static LocationManager instance;

    /**
     * 销毁定位sdk
     */
    public void destroy() {
        client.destroy();
    }
}

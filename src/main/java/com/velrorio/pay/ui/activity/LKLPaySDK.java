/*
 * Entry point for a host app: start loads shared gateway parameters and the caller's token into
 * CommonHeaders, then runs a StartIntentTask on a new thread with the handler, bundle and
 * activity. startIntent turns debug mode off, has a PayLoginHelper query the user number, and
 * returns the bundle that awaitResult yields.
 */
package com.velrorio.pay.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.velrorio.pay.app.application.ApplicationController;
import com.velrorio.pay.app.application.CommonHeaders;
import com.velrorio.pay.app.config.AppConfig;

/**
 * sdk核心功能类，用户使用sdk的必须通过调用该类的方法实现功能
 */
public final class LKLPaySDK {

    private LKLPaySDK() {

    }
    /**
     * 启动sdk界面,开始登录
     * @param bundle 传给sdk所有数据
     * @param handler sdk返回给客户程序的数据
     */
    public static void start(Activity activity, Bundle bundle, Handler handler) {
        // 网关公共参数（设备信息等），token 随后写入
        ApplicationController.initData(activity.getApplication());
        // CommonHeaders.headers is a static map, so this token is shared with whatever reads it
        // after this call; getString gives null when the bundle has no token.
        CommonHeaders.headers.put("token", bundle.getString("token"));
        StartIntentTask task = new StartIntentTask(handler, bundle, activity);
        // The task runs on its own thread, so start returns at once and gives no result itself.
        new Thread(task).start();
    }

    /**
     * 启动sdk界面,开始登录
     * 
     * @param bundle
     *            传给sdk所有数据
     */

    static Bundle startIntent(Bundle bundle, Activity payActivity) {
        AppConfig.debugMode = false;
        PayLoginHelper helper = new PayLoginHelper(payActivity, "UserActivity",
                bundle);
        helper.queryUserNo();
        Bundle b = helper.awaitResult();
        return b;
    }
}

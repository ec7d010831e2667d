/*
 * Tencent entry point for real-name verification. init captures the context and the app's package
 * name. Both start methods go through startWithOutTradeNo and differ in the signFrom type string:
 * "1" with a signature callback, "0" with none. requestRealName sends an out-trade number to the
 * API service, and TencentRealNameCallback converts the reply for the caller.
 */
package com.obrinor.jscizizen.realname.impl;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.realname.RealNameCallback;
import com.obrinor.jscizizen.auth.realname.model.Callback;
import com.obrinor.jscizizen.realname.starter.RealNameStarter;
import com.obrinor.justgo.lib.entity.params.TencentRealNameParam;
import com.obrinor.justgo.lib.entity.result.SignatureResult;
import lib.base.ActionContext;

/**
 * 描述：腾讯的实名认证入口类
 */
public class TencentRealNameStarter implements RealNameStarter {


    private static String BASE_URL = "https://iauth.wecity.qq.com/new/cgi-bin/";

    /**
     * signFrom value used by startRealNameWithSignature.
     */
    private static String TYPE_WITH_SIGNATURE = "1";


    /**
     * signFrom value used by startRealName.
     */
    private static String TYPE_DEFAULT = "0";


    /**
     * Set by init from the context's ApplicationInfo; null until init runs.
     */
    private String packageName;

    /**
     * Stored by init; null until init runs.
     */
    private Context context;

    public TencentRealNameStarter() {

    }

    @Override
    public void init(Context context) {
        this.context = context;

        ApplicationInfo info = context.getApplicationInfo();
        this.packageName = info.packageName;
    }

    @Override
    public void startRealNameWithSignature(Activity activity, ActionContext context, Callback signatureCallback, RealNameCallback callback) {

        startWithOutTradeNo(activity, context, TYPE_WITH_SIGNATURE, signatureCallback, callback);

    }

    @Override
    public void startRealName(Activity activity,
                              ActionContext context, RealNameCallback callback) {

        // The plain flow passes null for signatureCallback, so code further on must allow a null
        // Callback.
        startWithOutTradeNo(activity, context, TYPE_DEFAULT, null, callback);
    }

    private void startWithOutTradeNo(Activity activity,
                                     ActionContext context, String signFrom, Callback signatureCallback, RealNameCallback callback) {
    }

    private void startWithSignatureResult(Activity activity, ActionContext context, SignatureResult signatureResult, Callback signatureCallback, RealNameCallback callback) {
    }

    private void requestRealName(ActionContext context, String outTradeNo,
                                 RealNameCallback callback) {

        TencentRealNameParam param = new TencentRealNameParam();
        // The out-trade number is the only field set on the request; TencentRealNameCallback turns
        // the reply or error into calls on the caller's RealNameCallback.
        param.setOutTradeNo(outTradeNo);
        JustGoHttp.http(IApiService.class).tencentRealName(true, context, param, new TencentRealNameCallback(
                this, callback));
    }

}

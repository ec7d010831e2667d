package com.obrinor.jscizizen.realname.starter;

import android.app.Activity;
import android.content.Context;

import com.obrinor.jscizizen.realname.RealNameCallback;
import com.obrinor.jscizizen.auth.realname.model.Callback;
import lib.base.ActionContext;

/**
 * 描述：内部调用人脸识别的入口接口类
 */
public interface RealNameStarter {

    /**
     * 初始化
     */
    void init(Context context);

    /**
     * 打开人脸识别（带签名类型）
     */
    void startRealNameWithSignature(Activity activity,
                                    ActionContext activityAction, Callback signatureCallback,
                                    RealNameCallback callback);

    /**
     * 打开人脸识别
     */
    void startRealName(Activity activity,
                       ActionContext activityAction, RealNameCallback callback);

}

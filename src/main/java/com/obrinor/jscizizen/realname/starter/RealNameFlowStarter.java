package com.obrinor.jscizizen.realname.starter;

import android.app.Activity;

import com.obrinor.jscizizen.realname.RealNameCallback;
import lib.base.ActionContext;

/**
 * 描述：内部调用人脸识别的流程入口接口类
 */
public interface RealNameFlowStarter extends RealNameStarter {


    /**
     * 打开扫描身份证并实名认证的流程
     */
    void startRealNameFlow(Activity activity,
                           ActionContext activityAction, RealNameCallback callback);

    /**
     * 获取实名认证的回调对象
     */
    RealNameCallback getCallback();

}

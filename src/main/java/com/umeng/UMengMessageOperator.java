/*
 * Wraps one Umeng PushAgent behind a lazily created shared instance whose setters return that
 * instance for chaining. init must run first because it obtains the PushAgent for the given
 * context. Until then, every setter silently does nothing and getDeviceToken returns an empty
 * string. pushRegister forwards the library's registration results to the local OnRegisterCallback
 * interface and tolerates a null listener.
 */
package com.umeng;

import android.content.Context;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengMessageService;
import com.umeng.message.UmengNotificationClickHandler;

public class UMengMessageOperator {

    private static UMengMessageOperator uMengMessageOperator;

    private PushAgent pushAgent;

    private UMengMessageOperator(){}

    /**
     * Creates the instance on the first call and returns that same object afterwards, so
     * configuration made by any caller is shared.
     */
    static UMengMessageOperator getInstance(){
        if (uMengMessageOperator == null) {
            uMengMessageOperator = new UMengMessageOperator();
        }
        return uMengMessageOperator;
    }

    /**
     * Returns an empty string rather than null when init has not run.
     */
    public String getDeviceToken() {
        return pushAgent != null ? pushAgent.getRegistrationId() : "";
    }

    /**
     * 初始化PushAgent
     */
    UMengMessageOperator init(Context context) {
        pushAgent = PushAgent.getInstance(context);
        pushAgent.setNotificationPlaySound(1);
        // The stored field is the same object as this, because the constructor is private and only
        // getInstance creates instances.
        return uMengMessageOperator;
    }

    public UMengMessageOperator setResourcePackageName(String packageName) {
        if (pushAgent != null) {
            pushAgent.setResourcePackageName(packageName);
        }
        return uMengMessageOperator;
    }

    /**
     * If init has not run, this does nothing and never calls the listener.
     */
    public UMengMessageOperator pushRegister(final OnRegisterCallback onRegisterCallback) {
        if (pushAgent != null) {
            /**
             * 注册推送服务
             */
            pushAgent.register(new IUmengRegisterCallback() {

                @Override
                public void onSuccess(String deviceToken) {
                    //注册成功会返回device token
                    if (onRegisterCallback != null)
                        onRegisterCallback.onSuccess(deviceToken);
                }

                @Override
                public void onFailure(String s, String s1) {
                    // Both failure strings from the library are passed on unchanged; with a null
                    // listener the result is dropped.
                    if (onRegisterCallback != null)
                        onRegisterCallback.onFailure(s, s1);
                }

            });
        }
        return uMengMessageOperator;
    }

    public UMengMessageOperator setUMengNotificationClickHandler(UmengNotificationClickHandler umengNotificationClickHandler) {
        if (pushAgent != null) {
            pushAgent.setNotificationClickHandler(umengNotificationClickHandler);
        }
        return uMengMessageOperator;
    }

    public UMengMessageOperator setUmengMessageHandler(UmengMessageHandler umengMessageHandler) {
        if (pushAgent != null) {
            pushAgent.setMessageHandler(umengMessageHandler);
        }
        return uMengMessageOperator;
    }

    public UMengMessageOperator setDebugMode(boolean isDebugMode) {
        if (pushAgent != null) {
            pushAgent.setDebugMode(isDebugMode);
        }
        return uMengMessageOperator;
    }

    /**
     * Accepts any UmengMessageService subclass, such as one extending ObrinorUmengMessageService,
     * and hands the class to the library.
     */
    public <U extends UmengMessageService> UMengMessageOperator setCustomPushIntentService(Class<U> umengMessageServiceClass){
        if (pushAgent != null) {
            pushAgent.setPushIntentServiceClass(umengMessageServiceClass);
        }
        return uMengMessageOperator;
    }

    public interface OnRegisterCallback {
        void onSuccess(String deviceToken);
        void onFailure(String s, String s1);
    }

}

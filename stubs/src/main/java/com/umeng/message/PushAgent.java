package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for the Umeng push SDK's PushAgent, which is not served. It keeps the settings it is
 * given; registration needs the Umeng push cloud, which is not here, so register reports a failure
 * and the registration id stays empty.
 */
public class PushAgent {

    private static PushAgent instance;

    private String registrationId = "";
    private int notificationPlaySound;
    private String resourcePackageName;
    private boolean debugMode;
    private UmengNotificationClickHandler notificationClickHandler;
    private UmengMessageHandler messageHandler;
    private Class<? extends UmengMessageService> pushIntentServiceClass;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        registrationId = "";
        // The failure is reported at once, on the calling thread, before register returns; the
        // Umeng SDK reports registration later, once its push cloud answers.
        callback.onFailure("-1", "推送服务不可用");
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setNotificationPlaySound(int mode) {
        notificationPlaySound = mode;
    }

    public void setResourcePackageName(String packageName) {
        resourcePackageName = packageName;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public <U extends UmengMessageService> void setPushIntentServiceClass(Class<U> serviceClass) {
        pushIntentServiceClass = serviceClass;
    }
}

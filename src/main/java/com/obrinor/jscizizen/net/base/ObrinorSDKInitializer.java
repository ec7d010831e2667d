/*
 * Holds the server URL, app key and token used to build requests. DEFAULT is the instance
 * ObrinorJustGoAction reads unless a subclass overrides that choice, and Builder keeps one more
 * instance per key.
 */
package com.obrinor.jscizizen.net.base;

import java.util.HashMap;
import java.util.Map;

/**
 * 存储初始化信息
 */

public class ObrinorSDKInitializer {

    public final static ObrinorSDKInitializer DEFAULT = new ObrinorSDKInitializer();

    /**
     * 服务器地址
     */
    protected String serverUrl = "";
    /**
     * 应用名
     */
    protected String appKey = "";

    /**
     * Starts empty, so the token header is sent empty until setToken is called.
     */
    protected String token = "";

    /**
     * 按key创建并缓存WeconexSDKInitializer实例
     *
     */
    public static class Builder {
        private static Map<String, ObrinorSDKInitializer> sdkInitializerMap = new HashMap<String, ObrinorSDKInitializer>();
        /**
         * Synchronized so concurrent calls with the same key get the same instance. DEFAULT is
         * never stored here, so no key returns it.
         */
        public static synchronized ObrinorSDKInitializer create(String initKey) {
            ObrinorSDKInitializer sdkInitializer = sdkInitializerMap.get(initKey);
            if (sdkInitializer==null){
                sdkInitializer = new ObrinorSDKInitializer();
                sdkInitializerMap.put(initKey,sdkInitializer);
            }
            return sdkInitializer;
        }
    }

    public String getAppKey() {
        return appKey;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getToken() {
        return token;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setToken(String token) {
        this.token = token;
    }

    private ObrinorSDKInitializer() {

    }

}

/*
 * Lazily created singleton that holds the active NetConfigInterface. It starts with
 * DefaultNetConfigInterface. Each time an interface is installed, it pushes that interface's
 * server URL into ObrinorSDKInitializer.DEFAULT. Tokens are forwarded to the same initializer.
 */
package com.obrinor.jscizizen.net.base.config;

import com.obrinor.jscizizen.net.base.ObrinorSDKInitializer;
import com.obrinor.jscizizen.net.base.controller.ObrinorSDKController;

/**
 * 网络配置
 */
public class NetConfig {

    private static NetConfig netConfig;

    private NetConfigInterface netConfigInterface;


    private NetConfig() {
        netConfigInterface = new DefaultNetConfigInterface();
        ObrinorSDKInitializer.DEFAULT.setServerUrl(getServerUrl());
    }

    public static NetConfig getInstance() {
        if (netConfig == null) {
            netConfig = new NetConfig();
        }
        return netConfig;
    }

    public String getServerUrl() {
        return netConfigInterface.getServerUrl();
    }

    public ObrinorSDKController getObrinorSDKController() {
        // Each call delegates, so with either shown interface a new controller, with a new
        // transport, is created per call.
        return netConfigInterface.getObrinorSDKController();
    }

    public void setNetConfigInterface(NetConfigInterface netConfigInterface) {
        this.netConfigInterface = netConfigInterface;
        ObrinorSDKInitializer.DEFAULT.setServerUrl(getServerUrl());
    }

    public void updateToken(String token) {
        ObrinorSDKInitializer.DEFAULT.setToken(token);
    }
}

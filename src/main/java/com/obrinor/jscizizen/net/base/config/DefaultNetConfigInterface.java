/*
 * Default network configuration: each call creates a base ObrinorSDKController, and the server URL
 * comes from the jscard.server.url system property or else a fixed gateway address.
 */
package com.obrinor.jscizizen.net.base.config;

import com.obrinor.jscizizen.net.base.controller.ObrinorSDKController;

/**
 * 默认网络配置接口
 */
public class DefaultNetConfigInterface implements NetConfigInterface {

    @Override
    public ObrinorSDKController getObrinorSDKController() {
        return new ObrinorSDKController();
    }

    @Override
    public String getServerUrl() {
        return System.getProperty("jscard.server.url", "https://sdk-gateway.example");
    }
}

/*
 * Strategy that NetConfig delegates to for the request controller and the server URL.
 */
package com.obrinor.jscizizen.net.base.config;

import com.obrinor.jscizizen.net.base.controller.ObrinorSDKController;

/**
 * 网络配置接口
 */
public interface NetConfigInterface {

    ObrinorSDKController getObrinorSDKController();

    String getServerUrl();
}

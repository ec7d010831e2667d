/*
 * JsCard network configuration: public constants hold fixed H5, activity and merchant page
 * addresses. As a NetConfigInterface, it makes NetConfig route requests through
 * JsCardHttpController. Its server URL can be overridden by the jscard.server.url system property.
 */
package com.obrinor.jscizizen.net.base.config;

import com.obrinor.jscizizen.net.base.controller.JsCardHttpController;
import com.obrinor.jscizizen.net.base.controller.ObrinorSDKController;

/**
 * JsCard网络配置
 */
public class JsCardNetConfig implements NetConfigInterface {
    /**
     * 变脸
     */
    public static final String CARDFACE_URL = "https://nfc.transitcard.example/h5/jsapp/cardface/index.html";

    /**************************** 直播活动配置 ********************************************/
    public static final String BASE_ACTIVITY_URL = "http://promo.transitcard.example/yktapp";
    /**
     * These three addresses end in authCode=, so a caller must append the code to build a usable
     * address.
     */
    public static final String LIVE_URL = "https://promo.transitcard.example/yktapp/index.html?authCode=";
    public static final String COUPON_NO_USE_URL = "https://promo.transitcard.example/yktapp/coupon_notused_yktapp.html?authCode=";
    public static final String GET_COUPON_URL = "https://promo.transitcard.example/yktapp/get_coupon_yktapp.html?authCode=";

    /**
     * The appId query sits after the hash fragment, so the browser does not send it to the server;
     * only the page's client-side routing reads it.
     */
    public static final String BUSINESS_SERVER_URL = "https://merchant.partnerbank.example/fdwp/index.html#/home?appId=YOUR_APP_ID";

    /******************************** H5 ***********************************************/
    public static final String H5_BASE_URL = "https://nfc.transitcard.example/h5/nfc-equity";

    /**
     * Returned by getServerUrl unless the system property jscard.server.url names another server,
     * so installing this config through NetConfig.setNetConfigInterface points the SDK initializer
     * at that host.
     */
    private static final String SERVER_URL = "https://api.transitcard.example";
    /**
     * This is only a file name with no directory part.
     */
    public static final String PRI_KEY_FILE_NAME = "changeface_pri_key.pem";// 私钥文件

    /**************************** H5业务服务器地址 *************************************/
    public static final String INNER_H5_URL = "https://cardskin.nfcplatform.example:443/com/front/bat/cardskin/transit/1/0/home";

    /**************************** H5业务服务器地址 *************************************/
    public static final String INNER_H5_URL_WEIXIN_PAY = "cardskin.nfcplatform.example";

    @Override
    public ObrinorSDKController getObrinorSDKController() {
        // Each call creates a new controller, and that controller builds its own JsCardHttpClient
        // in its constructor.
        return new JsCardHttpController();
    }

    @Override
    public String getServerUrl() {
        // The property is read on every call, but NetConfig pushes the value to the initializer
        // only when this interface is installed.
        return System.getProperty("jscard.server.url", SERVER_URL);
    }
}

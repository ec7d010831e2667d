/*
 * Request for a city's card service agreement; the city code has only a setter.
 */
package com.obrinor.jscizizen.net.business.basic.license;

/**
 * 查询城市卡服务协议请求参数
 */
public class QueryCityLicenseRequest {
    private String cityCode;

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}

/*
 * Request for a city's banner images; it carries only the city code.
 */
package com.obrinor.jscizizen.net.business.basic.banner;

/**
 * 查询城市轮播图请求参数
 */
public class QueryBannerRequest {
    private String cityCode;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}

/*
 * Request for the payment methods of one city, keyed only by the city code.
 */
package com.obrinor.jscizizen.net.business.basic.payway;

/**
 * 查询城市支付方式请求参数
 */
public class QueryPaywayRequest {
    private String cityCode;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}

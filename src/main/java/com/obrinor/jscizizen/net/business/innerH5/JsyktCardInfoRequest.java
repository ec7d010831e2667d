/*
 * Query body for card info: a fromId, a city code and a product type, all strings with no
 * validation; JsyktCardInfoResponse has matching productType and cityCode fields.
 */
package com.obrinor.jscizizen.net.business.innerH5;

public class JsyktCardInfoRequest {

    private String fromId;
    private String cityCode;
    private String productType;

    public String getCityCode() {
        return cityCode;
    }

    public String getFromId() {
        return fromId;
    }

    public String getProductType() {
        return productType;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}

/*
 * Holds the fields of a coupon check request: city, product type, card number, the cplc value, the
 * coupon code and the purchase position. Every field is a String that stays null until its setter
 * is called, and nothing here checks or formats the values.
 */
package com.obrinor.jscizizen.net.business.order.create;

/**
 * 功能：校验电子券请求体
 */

public class CheckCouponRequest {
    private String cityCode;

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    private String productType;
    private String cardNo;
    private String cplc;
    private String couponCode;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCplc() {
        return cplc;
    }

    public void setCplc(String cplc) {
        this.cplc = cplc;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    /**购卡位置*/
    private String lat;
    /**
     * Set together with lat. Both are strings, so neither is range-checked here, and the caller
     * decides the coordinate format.
     */
    private String lng;
}

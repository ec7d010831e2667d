/*
 * Carries the fields of an order-place request: card and city, issue and recharge amounts and
 * prices, order and product types, the cplc value, a coupon flag and the purchase position.
 * Amounts and prices are Strings, so no arithmetic, rounding or range check happens here. Every
 * field except the coupon flag starts as null.
 */
package com.obrinor.jscizizen.net.business.order.create;

/**
 * 功能：创建订单请求体
 */

public class CreateOrderRequest {
    private String cardNo;
    private String cityCode;
    /**
     * Issue and recharge each have their own amount and price strings, and nothing here derives
     * one from the other.
     */
    private String issueAmount;
    private String issuePrice;
    private String orderType;
    private String productType;
    private String rechargeAmount;
    private String rechargePrice;
    private String cplc;
    /**
     * Starts as "0" rather than null, so a request whose caller never calls setOrderByCoupon still
     * holds "0". Only setOrderByCoupon changes the value, and it also accepts null.
     */
    private String orderByCoupon = "0";
    private String lat;
    private String lng;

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

    public String getIssueAmount() {
        return issueAmount;
    }

    public void setIssueAmount(String issueAmount) {
        this.issueAmount = issueAmount;
    }

    public String getIssuePrice() {
        return issuePrice;
    }

    public void setIssuePrice(String issuePrice) {
        this.issuePrice = issuePrice;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(String rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public String getRechargePrice() {
        return rechargePrice;
    }

    public void setRechargePrice(String rechargePrice) {
        this.rechargePrice = rechargePrice;
    }

    public String getCplc() {
        return cplc;
    }

    public void setCplc(String cplc) {
        this.cplc = cplc;
    }

    public String getOrderByCoupon() {
        return orderByCoupon;
    }

    public void setOrderByCoupon(String orderByCoupon) {
        this.orderByCoupon = orderByCoupon;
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
}

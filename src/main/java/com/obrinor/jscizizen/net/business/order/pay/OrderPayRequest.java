/*
 * Gathers what a payment submission carries: the main order id, payment name, type and currency,
 * goods text, and a list of coupons as CouponInfo objects. Every field is a plain string or list
 * set by the caller. Nothing here checks, defaults or derives a value, so a field never set stays
 * null.
 */
package com.obrinor.jscizizen.net.business.order.pay;

import java.util.List;

public class OrderPayRequest {

    /**
     * Holds CouponInfo objects rather than text; the getter returns and the setter keeps the same
     * list reference, so later edits to it show in the request.
     */
    private List<CouponInfo> couponCodesJson;
    /**
     * goodsDetails and goodsInfo are single strings, so any structure inside them must be built by
     * the caller before setting.
     */
    private String goodsDetails;
    private String goodsInfo;
    private String mainOrderId;
    private String payCurrency;
    private String paymentName;
    private String paymentType;

    public List<CouponInfo> getCouponCodesJson() {
        return couponCodesJson;
    }

    public String getGoodsDetails() {
        return goodsDetails;
    }

    public String getGoodsInfo() {
        return goodsInfo;
    }

    public String getMainOrderId() {
        return mainOrderId;
    }

    public String getPayCurrency() {
        return payCurrency;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setCouponCodesJson(List<CouponInfo> couponCodesJson) {
        this.couponCodesJson = couponCodesJson;
    }

    public void setGoodsDetails(String goodsDetails) {
        this.goodsDetails = goodsDetails;
    }

    public void setGoodsInfo(String goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public void setMainOrderId(String mainOrderId) {
        this.mainOrderId = mainOrderId;
    }

    public void setPayCurrency(String payCurrency) {
        this.payCurrency = payCurrency;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * CouponInfo is a static nested class, so callers can build one with new
     * OrderPayRequest.CouponInfo() without any OrderPayRequest. Its amount is text like the other
     * fields.
     */
    public static class CouponInfo {

        private String couponAmount;
        private String couponCode;
        private String couponType;
        private String productCode;

        public String getCouponAmount() {
            return couponAmount;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public String getCouponType() {
            return couponType;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setCouponAmount(String couponAmount) {
            this.couponAmount = couponAmount;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }
    }
}

/*
 * Request that looks up an order's status by coupon code; the code can be set and read back.
 */
package com.obrinor.jscizizen.net.business.order.create;

/**
 * 按优惠券码查询订单状态请求参数
 */
public class QueryOutsideOrderStatusRequest {
    private String couponCode;

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }
}

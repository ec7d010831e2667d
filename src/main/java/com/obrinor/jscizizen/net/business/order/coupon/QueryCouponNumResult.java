/*
 * Response with the coupon count, kept as a string, not a number.
 */
package com.obrinor.jscizizen.net.business.order.coupon;

/**
 * 优惠券数量（字符串，直接显示）
 */
public class QueryCouponNumResult {
    private String total;

    public String getTotal() {
        return total;
    }
}

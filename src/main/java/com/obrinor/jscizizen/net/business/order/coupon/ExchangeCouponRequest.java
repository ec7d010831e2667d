/*
 * Carries a single string, exchangeCodeJson, as the request for ExchangeCouponAction; it is null
 * until set.
 */
package com.obrinor.jscizizen.net.business.order.coupon;

/**
 * <Pre>
 * 兑换优惠券
 * </Pre>
 */
public class ExchangeCouponRequest {

    public String getExchangeCodeJson() {
        return exchangeCodeJson;
    }

    public void setExchangeCodeJson(String exchangeCodeJson) {
        this.exchangeCodeJson = exchangeCodeJson;
    }

    private String exchangeCodeJson;

}

/*
 * Carries the main order id for the order-detail lookup, used exactly as set with no checks.
 */
package com.obrinor.jscizizen.net.business.order.detail;

public class QueryOrderDetailRequest {

    private String mainOrderId;

    public String getMainOrderId() {
        return mainOrderId;
    }

    public void setMainOrderId(String mainOrderId) {
        this.mainOrderId = mainOrderId;
    }
}

/*
 * Holds the order-place response, the main order id and the total amount, both kept as strings
 * with no parsing.
 */
package com.obrinor.jscizizen.net.business.order.create;

/**
 * 功能：创建订单响应
 */

public class CreateOrderResult {
    private String totalAmount;

    public String getMainOrderId() {
        return mainOrderId;
    }

    public void setMainOrderId(String mainOrderId) {
        this.mainOrderId = mainOrderId;
    }

    private String mainOrderId;

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }


}

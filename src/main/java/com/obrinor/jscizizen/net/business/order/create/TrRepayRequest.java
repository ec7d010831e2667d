/*
 * Carries the fields of a union order repay: the main order id plus channel type and package name.
 * All are Strings that stay null until set.
 */
package com.obrinor.jscizizen.net.business.order.create;

/**
 * 功能：银联交通订单重新拉起支付请求体
 */

public class TrRepayRequest {
    public String getMainOrderId() {
        return mainOrderId;
    }

    public void setMainOrderId(String mainOrderId) {
        this.mainOrderId = mainOrderId;
    }

    private String mainOrderId;

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    private String channelType;
    private String packageName;
}

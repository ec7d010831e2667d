/*
 * Carries the fields of the union order-place request: channel type, package name, card number,
 * city code, device info, member code, order type and recharge price. All are Strings that stay
 * null until set, and the class holds the values without defaults or checks.
 */
package com.obrinor.jscizizen.net.business.order.create;

/**
 * 功能：创建银联交通订单请求体
 */

public class CreateTrOrderRequest {
    /**
     * Channel type and package name also appear in TrRepayRequest, so a repay of the same order
     * can send the values used here.
     */
    private String channelType;
    private String packageName;
    private String cardNo;
    private String cityCode;
    private String deviceInfo;
    private String memberCode;
    private String orderType;
    /**
     * Only a recharge price is carried here, with no amount or issue fields as in
     * CreateOrderRequest.
     */
    private String rechargePrice;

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

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getRechargePrice() {
        return rechargePrice;
    }

    public void setRechargePrice(String rechargePrice) {
        this.rechargePrice = rechargePrice;
    }
}

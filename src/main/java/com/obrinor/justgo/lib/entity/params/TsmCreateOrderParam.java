/*
 * A Serializable request object for creating an order. It has fifteen String fields and one
 * TSMDeviceInfo, each with a plain getter and setter and no checks or defaults. When the device
 * info is non-null, serializing an instance also requires TSMDeviceInfo to be Serializable.
 */
package com.obrinor.justgo.lib.entity.params;

import com.obrinor.justgo.nfc.entity.TSMDeviceInfo;

import java.io.Serializable;

/**
 * 订单创建
 */

public class TsmCreateOrderParam implements Serializable{

    /**
     * cardType : 4
     * cityID : 119
     * couponListJson : [{"couponId":"123","statues":0},{"couponId":"456","statues":1}]
     * cplc : A00000000A
     * displayBizType : 开卡
     * flag : false
     * openAmount : 50
     * orderType : OPEN_AND_RECHARGE
     * payAmount : 50
     * payType : WX_SMALL_APP
     */

    private String cardNumber;
    private String cardType;
    private String cityID;
    /**
     * couponListJson is an array already turned into text, as its sample shows, so callers must
     * serialize the coupon list before setting it.
     */
    private String couponListJson;
    private String cplc;
    private String displayBizType;
    /**
     * flag is a String, so the sample value false is text and must be compared as text, e.g.
     * "false".equals(getFlag()), not as a boolean.
     */
    private String flag;
    /**
     * lat and lng are stored as strings with no range check or parsing.
     */
    private String lat;
    private String lng;
    private String openAmount;
    /**
     * openCardType and cardType are separate fields, and setting one leaves the other as it was.
     */
    private String openCardType;
    private String orderType;
    /**
     * openAmount and payAmount are independent strings, e.g. both 50 in the sample. Nothing here
     * checks that they match or computes one from the other.
     */
    private String payAmount;
    private String payType;
    private String setsmCode;
    /**
     * This field shares its name with its type. In an expression such as TSMDeviceInfo.x, the name
     * means the field and not the class, so reaching a static member of the type needs the full
     * package name.
     */
    private TSMDeviceInfo TSMDeviceInfo;

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCityID() {
        return cityID;
    }

    public String getCouponListJson() {
        return couponListJson;
    }

    public String getCplc() {
        return cplc;
    }

    public String getDisplayBizType() {
        return displayBizType;
    }

    public String getFlag() {
        return flag;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getOpenAmount() {
        return openAmount;
    }

    public String getOpenCardType() {
        return openCardType;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getPayType() {
        return payType;
    }

    public String getSetsmCode() {
        return setsmCode;
    }

    /**
     * The return type is written with its full package name. It is the same type as the imported
     * TSMDeviceInfo.
     */
    public com.obrinor.justgo.nfc.entity.TSMDeviceInfo getTSMDeviceInfo() {
        return TSMDeviceInfo;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public void setCouponListJson(String couponListJson) {
        this.couponListJson = couponListJson;
    }

    public void setCplc(String cplc) {
        this.cplc = cplc;
    }

    public void setDisplayBizType(String displayBizType) {
        this.displayBizType = displayBizType;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setOpenAmount(String openAmount) {
        this.openAmount = openAmount;
    }

    public void setOpenCardType(String openCardType) {
        this.openCardType = openCardType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setSetsmCode(String setsmCode) {
        this.setsmCode = setsmCode;
    }

    /**
     * The setter stores the given reference as is, so null clears the device info.
     */
    public void setTSMDeviceInfo(com.obrinor.justgo.nfc.entity.TSMDeviceInfo TSMDeviceInfo) {
        this.TSMDeviceInfo = TSMDeviceInfo;
    }

}

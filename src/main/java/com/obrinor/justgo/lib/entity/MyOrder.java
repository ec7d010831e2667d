/*
 * A Serializable record of one order. It has eleven String fields, each with a getter and a
 * setter, and nothing is validated, converted or defaulted, so an unset field stays null. Amounts,
 * times, codes and status are all kept as raw text.
 */
package com.obrinor.justgo.lib.entity;

import java.io.Serializable;

public class MyOrder implements Serializable {

    /**
     * cityId : 1
     * displayBizType : 清零
     * orderBizType : BRUSH_AGAIN
     * status : PROCESSING
     * totalAmount : 0.00
     * version : A
     */

    private String cardNumber;//卡号
    private String cityId;//城市代码
    /**
     * displayBizType and orderBizType are independent: the sample pairs display text with the code
     * BRUSH_AGAIN, and setting one never changes the other.
     */
    private String displayBizType;//真实用户请求业务类型
    private String mainOrderId;//系统主订单 ID
    /**
     * memberCode and setsmCode are strings, so code formats with leading digits survive unchanged.
     */
    private String memberCode;//成员机构号（9000 格式）
    private String orderBizType;//对应业务类型（业务编号）
    /**
     * processingTime is never parsed here, so any time comparison has to convert it first.
     */
    private String processingTime;//订单创建时间
    private String setsmCode;//TSMid（8600 格式）
    /**
     * status accepts any string, e.g. PROCESSING in the sample. Because there is no enum, an
     * unexpected value is stored as is.
     */
    private String status;//订单状态
    /**
     * totalAmount is text such as 0.00. Parsing it with new BigDecimal keeps the cents exact, and
     * new BigDecimal("0.00").compareTo(BigDecimal.ZERO) gives 0.
     */
    private String totalAmount;//订单总金额
    private String version;//版本号

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCityId() {
        return cityId;
    }

    public String getDisplayBizType() {
        return displayBizType;
    }

    public String getMainOrderId() {
        return mainOrderId;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public String getOrderBizType() {
        return orderBizType;
    }

    public String getProcessingTime() {
        return processingTime;
    }

    public String getSetsmCode() {
        return setsmCode;
    }

    public String getStatus() {
        return status;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getVersion() {
        return version;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setDisplayBizType(String displayBizType) {
        this.displayBizType = displayBizType;
    }

    public void setMainOrderId(String mainOrderId) {
        this.mainOrderId = mainOrderId;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public void setOrderBizType(String orderBizType) {
        this.orderBizType = orderBizType;
    }

    public void setProcessingTime(String processingTime) {
        this.processingTime = processingTime;
    }

    public void setSetsmCode(String setsmCode) {
        this.setsmCode = setsmCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

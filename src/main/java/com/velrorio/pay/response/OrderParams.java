/*
 * Holds order data: order number, amount, currency, merchant and terminal IDs, the payer's name,
 * phone and card, and a remark. Every field is a private string with a setter and no getter, so
 * values stored here cannot be read back through this class. The amount is kept as a string, so it
 * is not checked or converted when set.
 */
package com.velrorio.pay.response;

/****
 * 订单字段
 */
public class OrderParams {

    /**
     * 商户订单号
     */
    private String orderNo;
    /**
     * 订单交易金额
     */
    private String amount;
    /**
     * 交易币种
     */
    private String currency;
    /**
     * 商户号
     */
    private String merchantId;
    /**
     * 终端号
     */
    private String terminalId;
    /**
     * 付款人姓名
     */
    private String payerName;
    /**
     * 付款人手机号
     */
    private String payerPhone;
    /**
     * 付款人卡号
     */
    private String payerCard;

    /**
     * 商户订单描述
     */

    private String remark;





    /**
     * A new instance has all nine fields null until their setters are called.
     */
    public OrderParams() {

    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setAmount(String amount) {
        this.amount = amount;

    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public void setPayerPhone(String payerPhone) {
        this.payerPhone = payerPhone;
    }

    public void setPayerCard(String payerCard) {
        this.payerCard = payerCard;
    }

    /**
     * The parameter is named remarks but is stored in the field remark.
     */
    public void setRemark(String remarks) {
        this.remark = remarks;
    }
}

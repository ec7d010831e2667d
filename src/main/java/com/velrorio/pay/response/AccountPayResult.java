/*
 * Mutable holder of a payment response, with one String field per response field and a plain
 * getter and setter for each. Nothing here parses or checks the values: amount, time and signature
 * stay as the strings that were set. CardPayResult extends it with no changes, so both payment
 * kinds share these fields.
 */
package com.velrorio.pay.response;

/**
 * 支付结果（账户支付、快捷支付的应答字段相同）
 */
public class AccountPayResult {

    /**
     * 字符集
     */
    private String charset;

    /**
     * 应答数据
     */
    private String rspData;

    /**
     * 应答证书
     */
    private String rspCert;

    /**
     * 应答签名
     */
    private String rspSign;

    /**
     * 签名类型
     */
    private String signTyp;

    /**
     * 支付订单号
     */
    private String ordNo;

    /**
     * 支付时间
     */
    private String payTm;

    /**
     * 商户号（应答中为 mercID）
     */
    private String mercId;

    /**
     * 商户订单号
     */
    private String mercOrdNo;

    /**
     * 总金额
     */
    private String totAmt;

    public String getCharset() {
        return charset;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public String getRspData() {
        return rspData;
    }

    public void setRspData(String rspData) {
        this.rspData = rspData;
    }

    public String getRspCert() {
        return rspCert;
    }

    public void setRspCert(String rspCert) {
        this.rspCert = rspCert;
    }

    public String getRspSign() {
        return rspSign;
    }

    public void setRspSign(String rspSign) {
        this.rspSign = rspSign;
    }

    public String getSignTyp() {
        return signTyp;
    }

    public void setSignTyp(String signTyp) {
        this.signTyp = signTyp;
    }

    public String getOrdNo() {
        return ordNo;
    }

    public void setOrdNo(String ordNo) {
        this.ordNo = ordNo;
    }

    /**
     * The time string is kept in whatever format it was set in; no date parsing happens here.
     */
    public String getPayTm() {
        return payTm;
    }

    public void setPayTm(String payTm) {
        this.payTm = payTm;
    }

    public String getMercId() {
        return mercId;
    }

    public void setMercId(String mercId) {
        this.mercId = mercId;
    }

    public String getMercOrdNo() {
        return mercOrdNo;
    }

    public void setMercOrdNo(String mercOrdNo) {
        this.mercOrdNo = mercOrdNo;
    }

    /**
     * Returned as the stored string, with no numeric conversion or unit handling.
     */
    public String getTotAmt() {
        return totAmt;
    }

    public void setTotAmt(String totAmt) {
        this.totAmt = totAmt;
    }
}

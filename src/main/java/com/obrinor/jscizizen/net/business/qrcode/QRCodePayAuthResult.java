/*
 * Result data for the QR code opening call, with nine string fields that Gson can fill by
 * reflection. Only cardNo and redirectUrl have getters and setters, so the other seven cannot be
 * read from outside.
 */
package com.obrinor.jscizizen.net.business.qrcode;

/**
 * 二维码开通结果
 */
public class QRCodePayAuthResult {
    // 卡号
    private String cardNo;
    private String charset;
    private String code;
    private String desc;
    private String redirectUrl;
    private String resultCode;
    private String resultDesc;
    private String signMsg;
    private String signType;

    public String getCardNo() {
        return cardNo;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}

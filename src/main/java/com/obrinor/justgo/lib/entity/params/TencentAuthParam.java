/*
 * Carries the inputs for an OCR-based identity check: an auth info string, two card photo strings
 * and a product code. The photos are held as strings, not Files or bytes, so each image must reach
 * this class already in text form. Nothing here validates any of the four values, and an unset one
 * stays null.
 */
package com.obrinor.justgo.lib.entity.params;

/**
 * 腾讯OCR实名认证参数
 */

public class TencentAuthParam {

    private String authInfo;
    private String cardPhotoWithHead;
    private String cardPhotoWithNational;
    private String productCode;

    public String getAuthInfo() {
        return authInfo;
    }

    public String getCardPhotoWithHead() {
        return cardPhotoWithHead;
    }

    public String getCardPhotoWithNational() {
        return cardPhotoWithNational;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public void setCardPhotoWithHead(String cardPhotoWithHead) {
        this.cardPhotoWithHead = cardPhotoWithHead;
    }

    public void setCardPhotoWithNational(String cardPhotoWithNational) {
        this.cardPhotoWithNational = cardPhotoWithNational;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
}

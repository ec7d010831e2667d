/*
 * Carries the request body shared by the first write-card step and the refund call, as the class
 * comment says. It holds six string fields with plain accessors.
 * ScanEntityCardActivity.startTrRechargeFirst fills all of them except voucherCode.
 */
package com.obrinor.jscizizen.net.business.tsm.recharge;

/**
 * 写卡充值入参 对应接口 /api/v1/order/unionWriteCardFirst 与 /api/v1/order/unionOrderRefund
 *
 */
public class TrRechargeCardRequest {

    private String cardNo;

    private String mainOrderId;

    private String cardAts;

    private String packageName;

    /**
     * startTrRechargeFirst fills this from TsmCard.getCardIssuerCode, which initIntentData takes
     * from the order's city code.
     */
    private String cityId;

    private String voucherCode;

    public String getCardAts() {
        return cardAts;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCityId() {
        return cityId;
    }

    public String getMainOrderId() {
        return mainOrderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public void setCardAts(String cardAts) {
        this.cardAts = cardAts;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }


    public void setMainOrderId(String mainOrderId) {
        this.mainOrderId = mainOrderId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }
}

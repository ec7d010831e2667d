/*
 * Mutable holder of a bank card lookup response, with String fields and plain accessors.
 */
package com.velrorio.pay.response;

/**
 * 银行卡信息查询结果
 */
public class CardQueryResult {

    /**
     * 开户行行号
     */
    private String bnkNo;

    /**
     * 开户行名称
     */
    private String bnkName;

    /**
     * 卡类型
     */
    private String crdTyp;

    /**
     * 卡号后4位
     */
    private String crdNoLast;

    public String getBnkNo() {
        return bnkNo;
    }

    /**
     * Setters use spelled-out names (setBankNo, setBankName, setCardType, setCardNoLast), while
     * getters keep the field spellings. Callers and any name-matching code must use these exact
     * pairs.
     */
    public void setBankNo(String bnkNo) {
        this.bnkNo = bnkNo;
    }

    public String getBnkName() {
        return bnkName;
    }

    public void setBankName(String bnkName) {
        this.bnkName = bnkName;
    }

    public String getCrdTyp() {
        return crdTyp;
    }

    public void setCardType(String crdTyp) {
        this.crdTyp = crdTyp;
    }

    public String getCrdNoLast() {
        return crdNoLast;
    }

    public void setCardNoLast(String crdNoLast) {
        this.crdNoLast = crdNoLast;
    }
}

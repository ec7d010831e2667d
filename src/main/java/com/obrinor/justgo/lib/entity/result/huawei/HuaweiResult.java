/*
 * Holds a card-query response as plain serializable beans: a top-level result with status strings
 * and a nested data block, which in turn holds balance, card number, validity date and a list of
 * transaction records. The classes only store and return values through getters and setters. No
 * field is checked, converted or defaulted, so any field that is never set stays null, or 0 for
 * the int transaction type. TransRecordsBean is also the element type that HwCardInfo parses its
 * JSON record string into.
 */
package com.obrinor.justgo.lib.entity.result.huawei;

import java.io.Serializable;
import java.util.List;

/**
 * 华为查询卡内信息返回实体
 */

public class HuaweiResult implements Serializable {


    /**
     * Null until setData is called, so callers reading nested fields must check it first.
     */
    private DataBean data;
    /**
     * resultCd and resultCode are separate fields with no link between them; setting one leaves
     * the other unchanged.
     */
    private String resultCd;
    private String resultCode;
    private String resultMsg;

    public DataBean getData() {
        return data;
    }

    public String getResultCd() {
        return resultCd;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setResultCd(String resultCd) {
        this.resultCd = resultCd;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }



    /**
     * Nested payload bean; balance and validateDate are kept as raw strings, with no numeric or
     * date parsing here.
     */
    public static class DataBean implements Serializable {

        private String balance;
        private String cardNo;
        /**
         * The getter returns the same list reference that was set, so changes a caller makes to it
         * are seen by this bean.
         */
        private List<TransRecordsBean> transRecords;
        private String validateDate;

        public String getBalance() {
            return balance;
        }

        public String getCardNo() {
            return cardNo;
        }

        public List<TransRecordsBean> getTransRecords() {
            return transRecords;
        }

        public String getValidateDate() {
            return validateDate;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public void setTransRecords(List<TransRecordsBean> transRecords) {
            this.transRecords = transRecords;
        }

        public void setValidateDate(String validateDate) {
            this.validateDate = validateDate;
        }

        /**
         * One transaction entry. Amount and date stay strings, while transType is a primitive int
         * that reads as 0 when never set.
         */
        public static class TransRecordsBean implements Serializable {

            private String transAmount;
            private String transDate;
            private int transType;

            public String getTransAmount() {
                return transAmount;
            }

            public String getTransDate() {
                return transDate;
            }

            public int getTransType() {
                return transType;
            }

            public void setTransAmount(String transAmount) {
                this.transAmount = transAmount;
            }

            public void setTransDate(String transDate) {
                this.transDate = transDate;
            }

            public void setTransType(int transType) {
                this.transType = transType;
            }

        }
    }
}

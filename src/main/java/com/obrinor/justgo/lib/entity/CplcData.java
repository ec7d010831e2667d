/*
 * Holds a result code, a result message and a nested DataBean that carries a cplc string and a
 * wallet version code. There are only getters and setters and no checks, so data stays null until
 * setData is called.
 */
package com.obrinor.justgo.lib.entity;

public class CplcData {

    /**
     * data : {"cplc":"A0A0A0A0A","walletVersionCode":"4.0.0"}
     * resultCd : 0000
     * resultMsg : 查询卡cplc列表成功
     */

    private DataBean data;
    /**
     * resultCd is a String, so a code such as 0000 keeps all four digits and must be compared as
     * text.
     */
    private String resultCd;
    private String resultMsg;

    public DataBean getData() {
        return data;
    }

    public String getResultCd() {
        return resultCd;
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

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    /**
     * Being static, a DataBean can be created on its own with new CplcData.DataBean() and attached
     * later through setData.
     */
    public static class DataBean {
        /**
         * cplc : A0A0A0A0A
         * walletVersionCode : 4.0.0
         */

        private String cplc;
        /**
         * The version is kept as text and never parsed, so for example 4.0.0 is not split into
         * numbers here.
         */
        private String walletVersionCode;

        public String getCplc() {
            return cplc;
        }

        public String getWalletVersionCode() {
            return walletVersionCode;
        }

        public void setCplc(String cplc) {
            this.cplc = cplc;
        }

        public void setWalletVersionCode(String walletVersionCode) {
            this.walletVersionCode = walletVersionCode;
        }
    }
}

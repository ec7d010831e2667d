/*
 * Holds the parsed amount reply: one opening amount and a list of recharge options, each an
 * AmountData with fen, yuan and isDefault. Every value, isDefault included, is a String, so
 * callers must compare or parse it themselves. The list stays null until it is set.
 */
package com.obrinor.jscizizen.net.business.basic.amount;

import java.io.Serializable;
import java.util.List;

/**
 * <pre>
 *     desc  : 查询开卡金额和充值金额列表 Result
 * </pre>
 */

public class QueryAmountResult implements Serializable {

    private String openAmount;

    private List<AmountData> rechargeAmountList;

    public String getOpenAmount() {
        return openAmount;
    }

    public List<AmountData> getRechargeAmountList() {
        return rechargeAmountList;
    }

    public void setOpenAmount(String openAmount) {
        this.openAmount = openAmount;
    }

    public void setRechargeAmountList(List<AmountData> rechargeAmountList) {
        this.rechargeAmountList = rechargeAmountList;
    }

    /**
     * AmountData is a non-static inner class, so in Java each instance is tied to an enclosing
     * QueryAmountResult instance.
     */
    public class AmountData implements Serializable {
        private String fen;
        private String yuan;
        private String isDefault;

        public String getFen() {
            return fen;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public String getYuan() {
            return yuan;
        }

        public void setFen(String fen) {
            this.fen = fen;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }

        public void setYuan(String yuan) {
            this.yuan = yuan;
        }
    }
}

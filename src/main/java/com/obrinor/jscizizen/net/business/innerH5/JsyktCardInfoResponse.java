/*
 * Card info reply that adds a hasCard flag, a product type and a nested CardInfo to the inherited
 * result code and message. CardInfo holds one card's number, validity, CPLC, balance, city code
 * and a list of RecordInfo transactions, and can be filled from a TsmCard, with the city resolved
 * through JiangsuCityRegistry. All values stay strings, so amounts and dates are never parsed
 * here.
 */
package com.obrinor.jscizizen.net.business.innerH5;

import com.obrinor.justgo.nfc.entity.TsmCard;

import app.dornevan.JiangsuCityRegistry;

import java.util.List;

public class JsyktCardInfoResponse extends JsyktBaseResponse {
    private String productType;
    /**
     * hasCard is a String, not a boolean, so callers compare its text value.
     */
    private String hasCard;
    private CardInfo cardInfo;

    public CardInfo getCardInfo() {
        return cardInfo;
    }

    public String getHasCard() {
        return hasCard;
    }

    public String getProductType() {
        return productType;
    }

    public void setCardInfo(CardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }

    public void setHasCard(String hasCard) {
        this.hasCard = hasCard;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public static class CardInfo {

        private String cityCode;
        private String cardNo;
        private String validateDate;
        private String cplc;
        /**
         * balance is not set by setCardInfoFromTsmCard; it needs setBalance separately.
         */
        private String balance;
        private String productType;
        /**
         * Transaction list; null until setTransRecords is called, and also left unset by
         * setCardInfoFromTsmCard.
         */
        private List<RecordInfo> transRecords;

        public String getBalance() {
            return balance;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getCplc() {
            return cplc;
        }

        public String getProductType() {
            return productType;
        }

        public List<RecordInfo> getTransRecords() {
            return transRecords;
        }

        public String getValidateDate() {
            return validateDate;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        // Copies the card's data; the city code is looked up from the card number.
        public void setCardInfoFromTsmCard(TsmCard tsmCard) {
            // tsmCard must not be null; each getter's value is stored without conversion.
            setCardNo(tsmCard.getCardNo());
            // The product type is taken from getSetsmCode.
            setProductType(tsmCard.getSetsmCode());
            setValidateDate(tsmCard.getValidityDate());
            // getCityCode is called straight on the registry lookup, so the card number has to
            // match a registry city.
            setCityCode(JiangsuCityRegistry.findCityByCardNo(tsmCard.getCardNo()).getCityCode());
            setCplc(tsmCard.getCplc());
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public void setCplc(String cplc) {
            this.cplc = cplc;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public void setTransRecords(List<RecordInfo> transRecords) {
            this.transRecords = transRecords;
        }

        public void setValidateDate(String validateDate) {
            this.validateDate = validateDate;
        }

    }

    public static class RecordInfo {

        /**
         * Amount, type and date of one transaction, kept as raw strings.
         */
        private String transAmount;
        private String transType;
        private String transDate;

        public String getTransAmount() {
            return transAmount;
        }

        public String getTransDate() {
            return transDate;
        }

        public String getTransType() {
            return transType;
        }

        public void setTransAmount(String transAmount) {
            this.transAmount = transAmount;
        }

        public void setTransDate(String transDate) {
            this.transDate = transDate;
        }

        public void setTransType(String transType) {
            this.transType = transType;
        }
    }
}

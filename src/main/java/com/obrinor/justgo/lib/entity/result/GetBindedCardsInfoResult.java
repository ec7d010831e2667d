/*
 * Carries a list of bound cards. Each BindedCardInfo entry holds six String identifiers with plain
 * accessors. Nothing is parsed or checked; values are stored and returned unchanged.
 */
package com.obrinor.justgo.lib.entity.result;

import java.io.Serializable;
import java.util.List;

public class GetBindedCardsInfoResult implements Serializable {

    /**
     * Null until setCardList is called. getCardList returns this same reference, not a copy.
     */
    private List<BindedCardInfo> cardList;

    public List<BindedCardInfo> getCardList() {
        return cardList;
    }

    public void setCardList(List<BindedCardInfo> cardList) {
        this.cardList = cardList;
    }

    /**
     * BindedCardInfo is a non-static inner class, so every instance holds a reference to an
     * enclosing GetBindedCardsInfoResult and must be created through one, for example outer.new
     * BindedCardInfo(). Serializing an entry also serializes that enclosing object.
     */
    public class BindedCardInfo implements Serializable {

        /**
         * 卡号
         */
        private String cardNo;

        /**
         * 通道码
         */
        private String channelCode;

        /**
         * 城市编码
         */
        private String cityId;

        /**
         * 闪客淘设备ID
         */
        private String deviceId;

        /**
         * 安全单元ID
         */
        private String seId;

        /**
         * 服务提供方码
         */
        private String setsmCode;

        public String getCardNo() {
            return cardNo;
        }

        public String getChannelCode() {
            return channelCode;
        }

        public String getCityId() {
            return cityId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getSeId() {
            return seId;
        }

        public String getSetsmCode() {
            return setsmCode;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public void setChannelCode(String channelCode) {
            this.channelCode = channelCode;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setSeId(String seId) {
            this.seId = seId;
        }

        public void setSetsmCode(String setsmCode) {
            this.setsmCode = setsmCode;
        }
    }
}

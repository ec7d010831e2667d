/*
 * Top-up methods for a city, with paymentList holding PaywayInfo entries that each pair a name
 * String with a type String.
 */
package com.obrinor.jscizizen.net.business.basic.payway;

import java.io.Serializable;
import java.util.List;

/**
 * 查询城市支持的充值方式
 */
public class QueryPaywayResult implements Serializable {
    private List<PaywayInfo> paymentList;

    public List<PaywayInfo> getPaymentList() {
        return paymentList;
    }

    public void setPaymentList(List<PaywayInfo> paymentList) {
        this.paymentList = paymentList;
    }

    /**
     * 充值方式信息
     */
    public static class PaywayInfo implements Serializable {
        /**
         * PaywayInfo is a static nested class, so Gson and callers can create it without a
         * QueryPaywayResult instance, unlike QueryNoticeResult.NoticeInfo.
         */
        private String paymentName; // 充值方式名称
        private String paymentType; // 充值方式

        public String getPaymentName() {
            return paymentName;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public void setPaymentName(String paymentName) {
            this.paymentName = paymentName;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }
    }
}

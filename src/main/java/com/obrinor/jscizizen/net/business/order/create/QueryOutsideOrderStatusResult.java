/*
 * Holds the order details returned by the coupon order lookup: card and city, amounts and prices,
 * order and product types, status and display status, times, payment fields, several order ids and
 * a list of pay items. Each pay item, a PayItemListBean, records one part of the order with its
 * coupon, amount, description, product and its own status. All values are Strings, so no time or
 * amount is parsed here. There are no @SerializedName annotations, so the field names must match
 * the response keys when Gson binds them.
 */
package com.obrinor.jscizizen.net.business.order.create;

import java.util.List;

/**
 * 功能：按电子券查询订单状态响应
 */

public class QueryOutsideOrderStatusResult {
    /**
     * A key missing from the response leaves its field null. A caller that parses an amount or a
     * time must therefore check for null first.
     */
    private String rechargePrice;
    private String cardNo;
    private String cityCode;
    private String createTime;
    /**
     * The record carries both status and displayStatus. This class keeps them apart and derives
     * neither from the other.
     */
    private String displayStatus;
    private String issueAmount;
    private String issuePrice;
    private String mainOrderId;
    private String orderType;
    private String productType;
    private String rechargeAmount;
    private String remark;
    private String status;
    private String submitTime;
    private String totalAmount;
    /**
     * paymentType and paymentName belong to the order as a whole. Each PayItemListBean has its own
     * paymentType field, separate from this one.
     */
    private String paymentType;
    private String paymentName;
    /**
     * Beside mainOrderId the record carries three more ids, payOrderId, thirdOrderId and
     * tsmOrderId. Each is stored as received, and none is checked against the others.
     */
    private String payOrderId;
    private String thirdOrderId;
    private String tsmOrderId;

    public String getThirdOrderId() {
        return thirdOrderId;
    }

    public void setThirdOrderId(String thirdOrderId) {
        this.thirdOrderId = thirdOrderId;
    }

    public String getTsmOrderId() {
        return tsmOrderId;
    }

    public void setTsmOrderId(String tsmOrderId) {
        this.tsmOrderId = tsmOrderId;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public List<PayItemListBean> getPayItemList() {
        return payItemList;
    }

    public void setPayItemList(List<PayItemListBean> payItemList) {
        this.payItemList = payItemList;
    }

    /**
     * Stays null when the response has no pay items, and an empty list is kept as it is.
     * getPayItemList returns this same reference, so changes made through it change this object.
     */
    private List<PayItemListBean> payItemList;
    public void setRechargePrice(String rechargePrice) {
        this.rechargePrice = rechargePrice;
    }
    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public void setDisplayStatus(String displayStatus) {
        this.displayStatus = displayStatus;
    }
    public void setIssueAmount(String issueAmount) {
        this.issueAmount = issueAmount;
    }
    public void setIssuePrice(String issuePrice) {
        this.issuePrice = issuePrice;
    }
    public void setMainOrderId(String mainOrderId) {
        this.mainOrderId = mainOrderId;
    }
    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
    public void setProductType(String productType) {
        this.productType = productType;
    }
    public void setRechargeAmount(String rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }
    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
    public String getRechargePrice() {
        return rechargePrice;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDisplayStatus() {
        return displayStatus;
    }

    public String getIssueAmount() {
        return issueAmount;
    }

    public Object getIssuePrice() {
        return issuePrice;
    }

    public String getMainOrderId() {
        return mainOrderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getProductType() {
        return productType;
    }

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public Object getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public Object getSubmitTime() {
        return submitTime;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    /**
     * Declared static, so an item can be created without an enclosing
     * QueryOutsideOrderStatusResult, as binding each list element on its own requires.
     */
    public static class PayItemListBean {

        public String getCouponCode() {
            return couponCode;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public String getCouponType() {
            return couponType;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public String getPayDesc() {
            return payDesc;
        }

        public void setPayDesc(String payDesc) {
            this.payDesc = payDesc;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * The item status is separate from the order's status field, so an order can report one
         * status while its items report their own.
         */
        private String couponCode;
        private String couponType;
        /**
         * payAmount is a string, so comparing the sum of the items with totalAmount needs parsing
         * by the caller. Nothing here checks that the two agree.
         */
        private String payAmount;
        private String payDesc;
        private String paymentType;
        private String productCode;
        private String productName;
        private String status;
    }
}

/*
 * Holds one order's detail as plain text fields plus a list of per-payment entries;
 * QueryOrderDetailAction names this type as the payload of its reply. Amounts, prices and times
 * stay strings, so any arithmetic or date handling needs the caller to parse them first. The class
 * and its nested PayDetail are both Serializable, so the whole object, list included, can go
 * through Java serialization.
 */
package com.obrinor.jscizizen.net.business.order.detail;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding,
 * removing or retyping a field makes bytes written with the old shape fail to read back.
 */
public class QueryOrderDetailResult implements Serializable {

    private String cardNo; //卡号
    private String cityCode; //城市编码
    private String completeTime; // 订单完成时间
    private String createTime; //  订单创建时间
    private String displayStatus; //  订单显示状态
    private String issueAmount; //  发售金额
    private String issuePrice; //  发售单价
    private String mainOrderId; //  主订单号
    private String orderType; //  订单类型
    /**
     * Stays null when nothing has set it, so callers must check before iterating.
     */
    private List<PayDetail> payItemList; // 支付明细列表
    /**
     * PayDetail is an inner class, not static, so each instance keeps a hidden link to an
     * enclosing QueryOrderDetailResult. Serializing a PayDetail therefore also writes that outer
     * object, which works only because the outer class is Serializable too. Creating one outside
     * this class needs an outer instance, as in result.new PayDetail(), and only from the same
     * package, since the class is package-private.
     */
    class PayDetail implements Serializable {

        private String couponCode; //  优惠券编码
        private String couponType; //  优惠券类型
        /**
         * Kept as text; nothing here sums the items' values or checks them against the order-level
         * totalAmount.
         */
        private String payAmount; //  支付金额
        private String payDesc; //  支付描述
        /**
         * paymentType and status here belong to one pay item and are separate from the order-level
         * fields of the same names declared further down.
         */
        private String paymentType; //  支付类型
        private String productCode; //  商品编码
        private String productName; //  商品名称
        private String status; //  状态

        public String getCouponCode() {
            return couponCode;
        }

        public String getCouponType() {
            return couponType;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getPayDesc() {
            return payDesc;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public String getProductCode() {
            return productCode;
        }

        public String getProductName() {
            return productName;
        }

        public String getStatus() {
            return status;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public void setPayDesc(String payDesc) {
            this.payDesc = payDesc;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }


    /**
     * These fields come after the nested class but belong to the outer order object; their place
     * in the file changes neither serialization nor binding.
     */
    private String payOrderId; // 支付订单号
    private String paymentName; //  支付名称
    private String paymentType; //  支付方式
    private String productType; //  产品类型
    private String rechargeAmount; //  充值金额
    private String rechargePrice; //  充值单价
    private String status; //  订单状态
    private String statusName; //  订单状态名称
    private String submitTime; //  订单提交时间
    /**
     * Held as text, so comparing amounts needs parsing first: as strings "9.00" sorts after
     * "10.00", while as numbers it is the smaller one.
     */
    private String totalAmount; //  订单总金额
    private String tsmOrderId; //  TSM订单号

    public String getCardNo() {
        return cardNo;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCompleteTime() {
        return completeTime;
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

    public String getIssuePrice() {
        return issuePrice;
    }

    public String getMainOrderId() {
        return mainOrderId;
    }

    public String getOrderType() {
        return orderType;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes items changes
     * this result.
     */
    public List<PayDetail> getPayItemList() {
        return payItemList;
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getProductType() {
        return productType;
    }

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public String getRechargePrice() {
        return rechargePrice;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTsmOrderId() {
        return tsmOrderId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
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

    /**
     * Keeps the caller's list by reference; later changes to that list show through
     * getPayItemList.
     */
    public void setPayItemList(List<PayDetail> payItemList) {
        this.payItemList = payItemList;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setRechargeAmount(String rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public void setRechargePrice(String rechargePrice) {
        this.rechargePrice = rechargePrice;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTsmOrderId(String tsmOrderId) {
        this.tsmOrderId = tsmOrderId;
    }


}

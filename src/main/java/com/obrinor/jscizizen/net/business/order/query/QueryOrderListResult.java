/*
 * Holds one page of orders: paging counters plus that page's rows as OrderInfo entries, each a
 * flat summary of one order. Every counter is a string, so page math needs parsing first. rows
 * stays null when nothing has filled it.
 */
package com.obrinor.jscizizen.net.business.order.query;

import java.util.List;

public class QueryOrderListResult {

    /**
     * OrderInfo is a public inner class, not static, so outside code needs an existing result to
     * make one, as in result.new OrderInfo(); each instance keeps a hidden link to that outer
     * object.
     */
    public class OrderInfo {

        private String appId;
        private String cardNo;
        private String createTime;
        private String displayStatus;
        private String mainOrderId;
        private String memberCode;
        private String orderType;
        private String productType;
        private String remark;
        private String status;
        private String statusName;
        private String totalAmount;

        public String getAppId() {
            return appId;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDisplayStatus() {
            return displayStatus;
        }

        public String getMainOrderId() {
            return mainOrderId;
        }

        public String getMemberCode() {
            return memberCode;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getProductType() {
            return productType;
        }

        public String getRemark() {
            return remark;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDisplayStatus(String displayStatus) {
            this.displayStatus = displayStatus;
        }

        public void setMainOrderId(String mainOrderId) {
            this.mainOrderId = mainOrderId;
        }

        public void setMemberCode(String memberCode) {
            this.memberCode = memberCode;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }
    }

    /**
     * Compared as strings, "10" comes before "9", so checking for a next page means parsing first:
     * pageNumber "9" and totalPages "10" give 9 < 10, so another page exists.
     */
    private String pageNumber;
    private String pageSize;
    /**
     * Returned and stored by reference with no copy, so edits made through getRows, or to a list
     * passed to setRows, change this result.
     */
    private List<OrderInfo> rows;
    /**
     * total and totalPages are separate values as received, and nothing here derives one from the
     * other or from pageSize. With total "45" and pageSize "20", totalPages holds whatever was
     * set, not a computed 3.
     */
    private String total;
    private String totalPages;

    public String getPageNumber() {
        return pageNumber;
    }

    public String getPageSize() {
        return pageSize;
    }

    public List<OrderInfo> getRows() {
        return rows;
    }

    public String getTotal() {
        return total;
    }

    public String getTotalPages() {
        return totalPages;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setRows(List<OrderInfo> rows) {
        this.rows = rows;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTotalPages(String totalPages) {
        this.totalPages = totalPages;
    }
}

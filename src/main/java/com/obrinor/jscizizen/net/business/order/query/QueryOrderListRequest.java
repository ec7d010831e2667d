/*
 * Paged order query, filtered by month and by statusDiff; all four fields are strings. Page number
 * and page size can be read back, while month and statusDiff can only be set.
 */
package com.obrinor.jscizizen.net.business.order.query;

/**
 * 按月份和状态分页查询订单请求参数
 */
public class QueryOrderListRequest {
    private String month;
    private String pageNo;
    private String pageSize;
    private String statusDiff;

    public void setMonth(String month) {
        this.month = month;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setStatusDiff(String statusDiff) {
        this.statusDiff = statusDiff;
    }
}

/*
 * Holds the query for the coupon list and coupon count calls: paging numbers, a status string and
 * a list of SeachListBean filters, each filter having three string fields. QueryCouponListAction
 * reads only page and pageSize, which it puts into the URL.
 */
package com.obrinor.jscizizen.net.business.order.coupon;

import java.io.Serializable;
import java.util.List;

/**
 * <Pre>
 * 优惠卷列表
 * </Pre>
 */
public class QueryCouponListRequest implements Serializable {

    /**
     * Starts at 0 when not set; the value is sent as pageNo without any range check.
     */
    private int page;
    /**
     * Defaults to 10, so a caller that sets only the page still gets a page size in the URL.
     */
    private int pageSize = 10;
    private List<SeachListBean> seachList;
    private String status;

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<SeachListBean> getSeachList() {
        return seachList;
    }

    public String getStatus() {
        return status;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSeachList(List<SeachListBean> seachList) {
        this.seachList = seachList;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class SeachListBean implements Serializable {

        private String cardNo;
        private String fixedQuery;
        private String productType;

        public String getCardNo() {
            return cardNo;
        }

        public String getFixedQuery() {
            return fixedQuery;
        }

        public String getProductType() {
            return productType;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public void setFixedQuery(String fixedQuery) {
            this.fixedQuery = fixedQuery;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }
    }
}

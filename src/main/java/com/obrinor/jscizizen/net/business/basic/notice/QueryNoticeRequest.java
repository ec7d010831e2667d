/*
 * Request body for the paged news query, holding the city, news type and paging values as Strings
 * with plain accessors.
 */
package com.obrinor.jscizizen.net.business.basic.notice;

/**
 * 查询城市资讯列表请求参数
 */
public class QueryNoticeRequest {

    // 城市code
    private String cityCode;

    // 资讯种类
    private String infoTypeCode;

    // 第几页
    private String pageNumber;

    // 每一页有多少条资讯
    private String pageSize;

    public String getCityCode() {
        return cityCode;
    }

    public String getInfoTypeCode() {
        return infoTypeCode;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setInfoTypeCode(String infoTypeCode) {
        this.infoTypeCode = infoTypeCode;
    }

    /**
     * Page number and page size are Strings, not ints, so a caller sets text such as "1" and "20";
     * nothing here checks that the values are numeric or positive.
     */
    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}

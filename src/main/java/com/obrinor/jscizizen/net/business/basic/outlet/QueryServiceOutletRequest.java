/*
 * Paged request for a city's service outlets. City code, page number and page size are all strings
 * and can only be set, never read back here.
 */
package com.obrinor.jscizizen.net.business.basic.outlet;

/**
 * 查询城市服务网点请求参数（分页）
 */
public class QueryServiceOutletRequest {
    private String cityCode;
    private String pageNumber;
    private String pageSize;

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}

/*
 * Plain bean for the amount query's three string inputs: city code, issue type and product type.
 * Its setters return void, unlike QueryAgreementRequest's, so each value is set in its own
 * statement. Unset fields stay null.
 */
package com.obrinor.jscizizen.net.business.basic.amount;

/**
 * <pre>
 *     desc  : 查询开卡金额和充值金额列表请求参数
 * </pre>
 */
public class QueryAmountRequest {

    /**
     * 区域代码
     */
    private String cityCode;

    /**
     * 发行类型
     */
    private String issueType;

    /**
     * 产品类型
     */
    private String productType;

    public String getCityCode() {
        return cityCode;
    }

    public String getIssueType() {
        return issueType;
    }

    public String getProductType() {
        return productType;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setIssueType(String issueType) {
        this.issueType = issueType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}

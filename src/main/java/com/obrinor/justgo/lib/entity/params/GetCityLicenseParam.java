/*
 * Wraps one orgRegionCode string. Keeping it as text means a code with leading zeros stays intact.
 */
package com.obrinor.justgo.lib.entity.params;

/**
 * 获取城市信息参数
 */

public class GetCityLicenseParam {

    /**
     * orgRegionCode : 2113
     */

    //包含cityCode和areaCode
    private String orgRegionCode;

    public String getOrgRegionCode() {
        return orgRegionCode;
    }


    public void setOrgRegionCode(String orgRegionCode) {
        this.orgRegionCode = orgRegionCode;
    }
}

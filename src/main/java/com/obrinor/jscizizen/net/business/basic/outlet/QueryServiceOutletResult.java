/*
 * One page of service sites: serviceSites holds ServiceStation entries, and whetherBottom, a
 * String, marks the end of the list, in the same shape as QueryNoticeResult.
 */
package com.obrinor.jscizizen.net.business.basic.outlet;

import com.obrinor.justgo.lib.entity.ServiceStation;

import java.io.Serializable;
import java.util.List;

/**
 * 查询城市服务网点
 */
public class QueryServiceOutletResult implements Serializable {

    private List<ServiceStation> serviceSites;
    private String whetherBottom;

    public List<ServiceStation> getServiceSites() {
        return serviceSites;
    }

    public void setServiceSites(List<ServiceStation> serviceSites) {
        this.serviceSites = serviceSites;
    }

    public String getWhetherBottom() {
        return whetherBottom;
    }

    public void setWhetherBottom(String whetherBottom) {
        this.whetherBottom = whetherBottom;
    }
}

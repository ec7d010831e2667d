/*
 * Holds the version query's reply: update status, update URL, version and its description, all
 * kept as strings with no parsing or checks, and null when not set.
 */
package com.obrinor.jscizizen.net.business.basic.version;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go through Java serialization, and all four fields are
 * Strings, which serialize as well.
 */
public class QueryAppVersionResult implements Serializable {

    private String appUpdateStatus;
    private String appUpdateUrl;
    private String appVersion;
    private String appVersionDesc;

    public String getAppUpdateStatus() {
        return appUpdateStatus;
    }

    public String getAppUpdateUrl() {
        return appUpdateUrl;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppVersionDesc() {
        return appVersionDesc;
    }

    public void setAppUpdateStatus(String appUpdateStatus) {
        this.appUpdateStatus = appUpdateStatus;
    }

    public void setAppUpdateUrl(String appUpdateUrl) {
        this.appUpdateUrl = appUpdateUrl;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppVersionDesc(String appVersionDesc) {
        this.appVersionDesc = appVersionDesc;
    }
}

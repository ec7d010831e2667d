/*
 * Response carrying the agreement text, which can only be read.
 */
package com.obrinor.jscizizen.net.business.basic.license;

/**
 * 城市卡服务协议内容
 */
public class QueryCityLicenseResult {
    private String content;

    public String getContent() {
        return content;
    }
}

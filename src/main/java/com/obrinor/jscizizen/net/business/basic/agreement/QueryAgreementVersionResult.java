/*
 * Carries the latest agreement data from the server: app version, agreement content, link, service
 * content and version number, all as strings. QueryAgreementVersionAction's type token names this
 * class as the payload inside BaseResult, so the reply body is parsed into these fields. Any field
 * the reply leaves out stays null.
 */
package com.obrinor.jscizizen.net.business.basic.agreement;

import java.io.Serializable;

/**
 * <pre>
 *     desc  : 查询最新协议版本 Result
 * </pre>
 */

public class QueryAgreementVersionResult implements Serializable {

    /**
     * 最新版本
     */
    private String appVersion;

    public String getAppVersion() {
        return appVersion;
    }

    /**
     * 最新版本协议内容
     */
    private String content;

    /**
     * 最新版本协议访问地址
     */
    private String link;

    /**
     * 服务内容
     */
    private String serveContent;

    /**
     * 版本号
     */
    private String version;

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }

    public String getServeContent() {
        return serveContent;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Unlike the other setters, this one returns void, so it cannot sit in the middle of a setter
     * chain. Call it as a separate statement.
     */
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public QueryAgreementVersionResult setContent(String content) {
        this.content = content;
        return this;
    }

    public QueryAgreementVersionResult setLink(String link) {
        this.link = link;
        return this;
    }

    public QueryAgreementVersionResult setServeContent(String serveContent) {
        this.serveContent = serveContent;
        return this;
    }

    public QueryAgreementVersionResult setVersion(String version) {
        this.version = version;
        return this;
    }

}

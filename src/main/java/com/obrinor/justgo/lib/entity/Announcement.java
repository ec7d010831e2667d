/*
 * A plain data holder for one announcement record. It has fifteen String fields, each with a
 * getter and a setter, and nothing here validates, converts or defaults a value, so any field that
 * is never set stays null. The class implements Serializable, so an instance can pass through Java
 * serialization with all fifteen values kept.
 */
package com.obrinor.justgo.lib.entity;

import java.io.Serializable;

/**
 * 公告
 */

public class Announcement implements Serializable {

    /**
     * appId : quanguo
     * infoBelong : 1
     * infoContentType : 1
     * infoTypeCode : 01
     * valid : true
     */


    private String appId;
    /**
     * created is held as plain text and is never parsed into a date here, so any sorting or
     * comparing by time needs its own parsing.
     */
    private String created;
    private String htmlUrl;
    private String id;
    private String infoAbstract;
    private String infoAuthor;
    /**
     * infoBelong holds a code and infoBelongName holds its display name as two separate values;
     * setting one does not update the other.
     */
    private String infoBelong;
    private String infoBelongName;
    private String infoContent;
    /**
     * infoContentType and infoTypeCode are codes kept as strings, so a code such as 01 keeps its
     * leading zero; a numeric type would turn it into 1.
     */
    private String infoContentType;
    private String infoImg;
    private String infoLink;
    private String infoTitleName;
    private String infoTypeCode;
    /**
     * valid is a String even though its sample value is true, so it must be compared as text, e.g.
     * "true".equals(getValid()); null or any other spelling is not converted.
     */
    private String valid;

    public String getAppId() {
        return appId;
    }

    public String getCreated() {
        return created;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }


    public String getId() {
        return id;
    }

    public String getInfoAbstract() {
        return infoAbstract;
    }

    public String getInfoAuthor() {
        return infoAuthor;
    }

    public String getInfoBelong() {
        return infoBelong;
    }

    public String getInfoBelongName() {
        return infoBelongName;
    }

    public String getInfoContent() {
        return infoContent;
    }

    public String getInfoContentType() {
        return infoContentType;
    }

    public String getInfoImg() {
        return infoImg;
    }

    public String getInfoLink() {
        return infoLink;
    }

    public String getInfoTitleName() {
        return infoTitleName;
    }

    public String getInfoTypeCode() {
        return infoTypeCode;
    }


    public String getValid() {
        return valid;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }


    public void setId(String id) {
        this.id = id;
    }

    public void setInfoAbstract(String infoAbstract) {
        this.infoAbstract = infoAbstract;
    }

    public void setInfoAuthor(String infoAuthor) {
        this.infoAuthor = infoAuthor;
    }

    public void setInfoBelong(String infoBelong) {
        this.infoBelong = infoBelong;
    }

    public void setInfoBelongName(String infoBelongName) {
        this.infoBelongName = infoBelongName;
    }

    public void setInfoContent(String infoContent) {
        this.infoContent = infoContent;
    }

    public void setInfoContentType(String infoContentType) {
        this.infoContentType = infoContentType;
    }

    public void setInfoImg(String infoImg) {
        this.infoImg = infoImg;
    }

    public void setInfoLink(String infoLink) {
        this.infoLink = infoLink;
    }

    public void setInfoTitleName(String infoTitleName) {
        this.infoTitleName = infoTitleName;
    }

    public void setInfoTypeCode(String infoTypeCode) {
        this.infoTypeCode = infoTypeCode;
    }


    public void setValid(String valid) {
        this.valid = valid;
    }

}

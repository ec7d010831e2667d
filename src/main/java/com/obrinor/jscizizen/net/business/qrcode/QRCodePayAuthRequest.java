/*
 * Mutable bean of five string fields for the request that QRCodePayAuthAction sends. Each field
 * starts null and changes only through its setter.
 */
package com.obrinor.jscizizen.net.business.qrcode;

public class QRCodePayAuthRequest {
    
    private String areaNo;
    private String memberNo;
    private String payChannelNo;
    private String platform;
    private String returnUrl;

    public String getAreaNo() {
        return areaNo;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public String getPayChannelNo() {
        return payChannelNo;
    }

    public String getPlatform() {
        return platform;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    /**
     * The setters store values exactly as given, with no checks, so null or empty strings pass
     * through unchanged.
     */
    public void setAreaNo(String areaNo) {
        this.areaNo = areaNo;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public void setPayChannelNo(String payChannelNo) {
        this.payChannelNo = payChannelNo;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }
}

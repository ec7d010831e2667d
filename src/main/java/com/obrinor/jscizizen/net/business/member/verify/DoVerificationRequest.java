/*
 * Holds the four string values of a verification request, each null until its setter is called.
 * DoVerificationAction takes an instance of this class as its request parameter.
 */
package com.obrinor.jscizizen.net.business.member.verify;

/**
 * <Pre>
 *  实名认证
 * </Pre>
 */
public class DoVerificationRequest {

    
    /**
     * 手机号码
     */
    private String mobileNo;
    /**
     * 证件类型
     */
    private String idCardType;
    
    /**
     * 证件号码
     */
    private String idCardNo;
    
    /**
     * 真实姓名
     */
    private String realName;

    public String getIdCardNo() {
        return idCardNo;
    }
    
    public String getIdCardType() {
        return idCardType;
    }

    public String getMobileNo() {
        return mobileNo;
    }
 
    
    public String getRealName() {
        return realName;
    }
    
    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }
    
    /**
     * Stores the value as given, with no check on its format and no check for null.
     */
    public void setIdCardType(String idCardType) {
        this.idCardType = idCardType;
    }
    
    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }
    
    public void setRealName(String realName) {
        this.realName = realName;
    }
    
}

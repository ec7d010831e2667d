/*
 * Holds the mobile number and SMS type that SMSOperateAction joins into its GET path. Both start
 * null until set.
 */
package com.obrinor.jscizizen.net.business.sms;

public class SMSRequest {
    
    private String mobile;
    private String smsType;

    public String getMobile() {
        return mobile;
    }

    public String getSmsType() {
        return smsType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }
}

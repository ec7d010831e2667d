/*
 * Member data returned by registration, held as nine strings that include a token. The getters and
 * setters read and write the fields directly, with no conversion or checks.
 */
package com.obrinor.jscizizen.net.business.register;

public class RegisterResult {
    /**
     * Every field is a String, the flags included, so callers compare values as text. A key
     * missing from the response leaves its field null.
     */
    private String idCardNo;
    private String idCardType;
    private String memberCode;
    private String mobileNo;
    private String passwordFlag;
    private String pattern;
    private String patternFlag;
    private String realName;
    /**
     * The token is kept as a plain String on this object. Anything that holds or copies a
     * RegisterResult holds the token too.
     */
    private String token;

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getIdCardType() {
        return idCardType;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getPasswordFlag() {
        return passwordFlag;
    }

    public String getPattern() {
        return pattern;
    }

    public String getPatternFlag() {
        return patternFlag;
    }

    public String getRealName() {
        return realName;
    }

    public String getToken() {
        return token;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setIdCardType(String idCardType) {
        this.idCardType = idCardType;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setPasswordFlag(String passwordFlag) {
        this.passwordFlag = passwordFlag;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public void setPatternFlag(String patternFlag) {
        this.patternFlag = patternFlag;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

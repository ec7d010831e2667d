/*
 * Describes a member as a flat set of String fields plus an int registeredUser, each with a getter
 * and setter. Flags such as hasPayPWD, isAuth, pattern and patternSwitch are kept as Strings
 * without interpretation. The only derived value is isFirstRegisted, a boolean computed from
 * registeredUser.
 */
package com.obrinor.justgo.lib.entity.result;

import java.io.Serializable;

/**
 * @Description: 客户信息
 */
public class MemberResult implements Serializable {

    /**
     * 身份证编号
     */
    private String certificateNO;
    /**
     * 是否设置支付密码
     */
    private String hasPayPWD;
    /**
     * 是否实名认证
     */
    private String isAuth;
    private String loginName;

    /**
     * 头像图片url
     */
    private String memberPicUrl;

    private String mobile;
    private String name;
    private String nickName;
    /**
     * 身份证编号
     */
    private String paperNo;
    /**
     * 是否设置图形密码
     */
    private String pattern;
    /**
     * 手势操作开关
     */
    private String patternSwitch;
    /**
     * 实名认证名
     */
    private String realName;
    /**
     * 是否首次注册
     */
    private int registeredUser;
    private String token;

    public String getCertificateNO() {
        return certificateNO;
    }

    public String getHasPayPWD() {
        return hasPayPWD;
    }

    public String getIsAuth() {
        return isAuth;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getMemberPicUrl() {
        return memberPicUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * certificateNO and paperNo are independent fields. Setting one leaves the other unchanged,
     * and nothing here copies between them.
     */
    public String getPaperNo() {
        return paperNo;
    }

    public String getPattern() {
        return pattern;
    }

    public String getPatternSwitch() {
        return patternSwitch;
    }

    public String getRealName() {
        return realName;
    }

    public int getRegisteredUser() {
        return registeredUser;
    }

    public String getToken() {
        return token;
    }

    /**
     * True only when registeredUser is exactly 0: 0 gives true, while 1 or -1 gives false. An int
     * field defaults to 0, so an object whose registeredUser was never set also reports true.
     */
    public boolean isFirstRegisted() {
        return registeredUser == 0;
    }

    public void setCertificateNO(String certificateNO) {
        this.certificateNO = certificateNO;
    }

    public void setHasPayPWD(String hasPayPWD) {
        this.hasPayPWD = hasPayPWD;
    }

    public void setIsAuth(String isAuth) {
        this.isAuth = isAuth;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setMemberPicUrl(String memberPicUrl) {
        this.memberPicUrl = memberPicUrl;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPaperNo(String paperNo) {
        this.paperNo = paperNo;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public void setPatternSwitch(String patternSwitch) {
        this.patternSwitch = patternSwitch;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * Any non-zero value makes isFirstRegisted return false.
     */
    public void setRegisteredUser(int registeredUser) {
        this.registeredUser = registeredUser;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

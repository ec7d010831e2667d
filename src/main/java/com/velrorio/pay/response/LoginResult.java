/*
 * Mutable holder of a login response with seven String fields and one plain getter and setter
 * each. Values are stored and returned unchanged.
 */
package com.velrorio.pay.response;

/**
 * 登录结果
 */
public class LoginResult {

    /**
     * 手机号
     */
    private String mobileNo;

    /**
     * 用户姓名
     */
    private String userName;

    /**
     * 实名认证标识
     */
    private String authenFlg;

    /**
     * 账户等级
     */
    private String accLevel;

    /**
     * 账户余额
     */
    private String payAccBal;

    /**
     * 证件号（MD5 摘要）
     */
    private String idNo;

    /**
     * 用户编号
     */
    private String userNo;

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * The flag is kept as text. This class defines no set of allowed values.
     */
    public String getAuthenFlg() {
        return authenFlg;
    }

    public void setAuthenFlg(String authenFlg) {
        this.authenFlg = authenFlg;
    }

    public String getAccLevel() {
        return accLevel;
    }

    public void setAccLevel(String accLevel) {
        this.accLevel = accLevel;
    }

    /**
     * The balance is a string; nothing here parses it as a number or fixes its unit.
     */
    public String getPayAccBal() {
        return payAccBal;
    }

    public void setPayAccBal(String payAccBal) {
        this.payAccBal = payAccBal;
    }

    /**
     * Holds whatever string is set. No digest is computed or checked in this class.
     */
    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}

/*
 * Holds the fields of an identity card as nine Strings, each with one getter and one setter and no
 * checks. The class does not implement Serializable, so default Java serialization of an object
 * that holds a non-null reference to it fails with NotSerializableException.
 */
package com.obrinor.justgo.lib.entity.result;

public class WbCloundIdCardInfo {

    /**
     * 签发机关
     */
    private String authority;
    /**
     * 出生日期
     */
    private String birthDate;
    /**
     * 证件类型
     */
    private String cardType;
    /**
     * 过期时间end
     */
    private String expiredDateEnd;
    /**
     * 过期时间start
     */
    private String expiredDateStart;
    /**
     * 证件号
     */
    private String idNumber;
    /**
     * 民族
     */
    private String nation;
    /**
     * 名字
     */
    private String realName;
    /**
     * 性别
     */
    private String sex;

    public String getAuthority() {
        return authority;
    }

    /**
     * Stored unparsed; no date format is enforced.
     */
    public String getBirthDate() {
        return birthDate;
    }

    public String getCardType() {
        return cardType;
    }

    /**
     * expiredDateStart and expiredDateEnd are unparsed Strings, and no ordering between them is
     * checked.
     */
    public String getExpiredDateEnd() {
        return expiredDateEnd;
    }

    public String getExpiredDateStart() {
        return expiredDateStart;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getNation() {
        return nation;
    }

    public String getRealName() {
        return realName;
    }

    public String getSex() {
        return sex;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setExpiredDateEnd(String expiredDateEnd) {
        this.expiredDateEnd = expiredDateEnd;
    }

    public void setExpiredDateStart(String expiredDateStart) {
        this.expiredDateStart = expiredDateStart;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}

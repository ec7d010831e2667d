/*
 * Holds the name and ID number of a verified person; TencentRealNameCallback fills both from the
 * server reply and passes the object to onRealNameSuccess.
 */
package com.obrinor.jscizizen.realname.model;

/**
 * 描述：实名认证成功后的实体类
 */
public class RealNameInfo {

    private String name;

    private String idNumber;

    public String getIdNumber() {
        return idNumber;
    }

    public String getName() {
        return name;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setName(String name) {
        this.name = name;
    }
}

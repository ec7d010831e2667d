/*
 * Holds the two values of a real-name result, idNumber and realName, as plain Strings with
 * accessors. Like WbCloundIdCardInfo, it does not implement Serializable.
 */
package com.obrinor.justgo.lib.entity.result;

public class WbCloundRealNameResult {

    /**
     * 证件号
     */
    private String idNumber;

    /**
     * 名字
     */
    private String realName;

    public String getIdNumber() {
        return idNumber;
    }

    public String getRealName() {
        return realName;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}

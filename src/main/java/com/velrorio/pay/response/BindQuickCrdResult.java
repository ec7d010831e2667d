/*
 * Holds the agreement number that ModelBindQuickCrd takes from its reply.
 */
package com.velrorio.pay.response;

public class BindQuickCrdResult {

    /**
     * 协议编号
     */
    private String agrNo;

    public BindQuickCrdResult(){

    }

    public String getAgrNo() {
        return agrNo;
    }

    public void setAgrNo(String agrNo) {
        this.agrNo = agrNo;
    }
}

/*
 * Holds the validation flag that ModelAuthByFourFactor parses from its reply, with a getter and a
 * setter.
 */
package com.velrorio.pay.response;

public class AuthByFourFactorResult {

    /**
     * 校验标识
     */
    private String validFlg;

    public AuthByFourFactorResult(){

    }


    public String getValidFlg() {
        return validFlg;
    }

    public void setValidFlg(String validFlg) {
        this.validFlg = validFlg;
    }
}

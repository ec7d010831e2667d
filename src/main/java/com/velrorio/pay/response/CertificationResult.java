/*
 * Holds the authentication flag set by ModelCertification; it offers a setter but no getter.
 */
package com.velrorio.pay.response;

public class CertificationResult {
    /**
     * 认证结果
     */
    private String authenFlg;

    public CertificationResult() {

    }

    public void setAuthenFlg(String authenFlg) {
        this.authenFlg = authenFlg;
    }
}

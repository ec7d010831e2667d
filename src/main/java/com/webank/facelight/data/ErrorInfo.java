/*
 * Plain holder for one failure: a domain from the constants below, a code, a short message and a
 * longer detail. FaceVerifySdk.notifyError fills every field, always with DOMAIN_PARAMS, and
 * passes the object to ErrorCallback.onFailed; VerifyResult can also carry one.
 */
package com.webank.facelight.data;

public class ErrorInfo {
    /**
     * 参数错误
     */
    public static final String DOMAIN_PARAMS = "WBFaceErrorDomainParams";
    /**
     * 网络错误
     */
    public static final String DOMAIN_LOGIN_NETWORK = "WBFaceErrorDomainLoginNetwork";

    /**
     * 服务端错误
     */
    public static final String DOMAIN_LOGIN_SERVER = "WBFaceErrorDomainLoginServer";
    /**
     * 活体so抛出的异常
     */
    public static final String DOMAIN_NATIVE_PROCESS = "WBFaceErrorDomainNativeProcess";

    /**
     * Meant to hold one of the DOMAIN_ constants; the setter does not check it.
     */
    private String domain;
    /**
     * 错误码
     */
    private String code;
    /**
     * 错误信息
     */
    private String message;
    /**
     * 错误描述
     */
    private String detail;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}

/*
 * Result code and message as strings; JsyktCardInfoResponse extends this class, so both fields
 * come with every card info reply.
 */
package com.obrinor.jscizizen.net.business.innerH5;

import java.io.Serializable;

public class JsyktBaseResponse implements Serializable {
    private String resultCd;
    private String resultMsg;

    public String getResultCd() {
        return resultCd;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultCd(String resultCd) {
        this.resultCd = resultCd;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}

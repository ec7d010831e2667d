/*
 * Typed data returned by TSMApduAction. It holds the TSM order id and retryNum as strings, plus a
 * nested TsmApduResult from the NFC entity package, which the Gson type in TSMApduAction parses as
 * an embedded object.
 */
package com.obrinor.jscizizen.net.business.tsm;

import com.obrinor.justgo.nfc.entity.TsmApduResult;

public class TSMOperateResult {
    private String retryNum;
    private TsmApduResult tsmApduResult;
    private String tsmOrderId;

    public String getRetryNum() {
        return retryNum;
    }

    public TsmApduResult getTsmApduResult() {
        return tsmApduResult;
    }

    public String getTsmOrderId() {
        return tsmOrderId;
    }

    public void setRetryNum(String retryNum) {
        this.retryNum = retryNum;
    }

    public void setTsmApduResult(TsmApduResult tsmApduResult) {
        this.tsmApduResult = tsmApduResult;
    }

    public void setTsmOrderId(String tsmOrderId) {
        this.tsmOrderId = tsmOrderId;
    }
}

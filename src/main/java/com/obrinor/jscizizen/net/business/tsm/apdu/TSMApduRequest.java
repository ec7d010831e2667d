/*
 * Payload of the APDU result report sent by TSMApduAction. It holds a list of TsmReturnApdu
 * entries plus seven strings for the result, the extra text, the TSM order id, and sp and yt
 * transaction number and time pairs. Values are stored exactly as passed, without validation or
 * formatting.
 */
package com.obrinor.jscizizen.net.business.tsm.apdu;

import com.obrinor.justgo.nfc.entity.TsmReturnApdu;

import java.util.List;

public class TSMApduRequest {

    /**
     * Holds the list reference passed to setApduResultList, not a copy. Changes made to that list
     * afterwards show up in what getApduResultList returns.
     */
    private List<TsmReturnApdu> apduResultList;
    private String extra;
    private String result;
    private String spTransNum;
    /**
     * Times are plain strings, so their format is decided by whoever sets them.
     */
    private String spTransTime;
    /**
     * Same field name as the tsmOrderId in TSMOperateResult.
     */
    private String tsmOrderId;
    private String ytTransNum;
    private String ytTransTime;

    public List<TsmReturnApdu> getApduResultList() {
        return apduResultList;
    }

    public String getExtra() {
        return extra;
    }

    public String getResult() {
        return result;
    }

    public String getSpTransNum() {
        return spTransNum;
    }

    public String getSpTransTime() {
        return spTransTime;
    }

    public String getTsmOrderId() {
        return tsmOrderId;
    }

    public String getYtTransNum() {
        return ytTransNum;
    }

    public String getYtTransTime() {
        return ytTransTime;
    }

    public void setApduResultList(List<TsmReturnApdu> apduResultList) {
        this.apduResultList = apduResultList;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSpTransNum(String spTransNum) {
        this.spTransNum = spTransNum;
    }

    public void setSpTransTime(String spTransTime) {
        this.spTransTime = spTransTime;
    }

    public void setTsmOrderId(String tsmOrderId) {
        this.tsmOrderId = tsmOrderId;
    }

    public void setYtTransNum(String ytTransNum) {
        this.ytTransNum = ytTransNum;
    }

    public void setYtTransTime(String ytTransTime) {
        this.ytTransTime = ytTransTime;
    }
}

/*
 * Flattened card info that keeps the transaction records as a JSON string and turns them into a
 * list of HuaweiResult.DataBean.TransRecordsBean only when read. The other fields are stored and
 * returned unchanged.
 */
package com.obrinor.justgo.lib.entity.result.huawei;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 现在查询卡信息输出的类类
 */

public class HwCardInfo implements Serializable {

    private String balance;
    private String cardNo;
    private String transRecords;
    private String validateDate;

    public String getBalance() {
        return balance;
    }

    public String getCardNo() {
        return cardNo;
    }

    /**
     * Parses the stored string on every call with a new Gson instance, so each call returns a
     * fresh list, and changes to that list are not written back. If the string was never set, Gson
     * returns null rather than an empty list; malformed JSON makes Gson throw.
     */
    public List<HuaweiResult.DataBean.TransRecordsBean> getTransRecords() {

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // TransRecordsBean objects rather than generic maps.
        Type listType = new TypeToken<List<HuaweiResult.DataBean.TransRecordsBean>>() {
        }.getType();
        Gson gson = new Gson();
        List<HuaweiResult.DataBean.TransRecordsBean> transRecords1 = gson.fromJson(transRecords, listType);
        return transRecords1;
    }

    public String getValidateDate() {
        return validateDate;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setTransRecords(String transRecords) {
        this.transRecords = transRecords;
    }

    public void setValidateDate(String validateDate) {
        this.validateDate = validateDate;
    }


}

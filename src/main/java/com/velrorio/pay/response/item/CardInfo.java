/*
 * One bound card built from a JSON string: agreement number, bank, card type, last four digits,
 * bind state, per-transaction and daily limits, and bank phone. Each key fills the public field of
 * the same name.
 */
package com.velrorio.pay.response.item;

import org.json.JSONException;
import org.json.JSONObject;

public class CardInfo {

    /**
     * 协议编号
     */
    public String agrNo;
    /**
     * 银行编号
     */
    public String bnkNo;
    /**
     * 银行名称
     */
    public String bnkName;
    /**
     * 卡类别
     */
    public String crdTyp;
    /**
     * 卡号后4位
     */
    public String crdNoLast;
    /**
     * 绑定状态
     */
    public String bindTyp;
    /**
     * 本笔限额
     */
    public String stokAmtLimit;
    /**
     * 今日限额
     */
    public String dayAmtLimit;
    /**
     * 手机号码
     */
    public String bnkPhone;

    /**
     * The only constructor takes JSON; malformed input prints the stack trace and leaves all nine
     * fields null, while a missing key in valid JSON gives an empty string.
     */
    public CardInfo(String json) {
        try {
            JSONObject object = new JSONObject(json);
            agrNo = object.optString("agrNo");
            bnkNo = object.optString("bnkNo");
            bnkName = object.optString("bnkName");
            crdTyp = object.optString("crdTyp");
            crdNoLast = object.optString("crdNoLast");
            bindTyp = object.optString("bindTyp");
            // Both limits stay as strings exactly as sent, so comparing amounts needs a number
            // conversion by the caller.
            stokAmtLimit = object.optString("stokAmtLimit");
            dayAmtLimit = object.optString("dayAmtLimit");
            bnkPhone = object.optString("bnkPhone");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Looks up a bank card by crdNo and copies the reply's bank number, bank name, card type and last
 * four card digits onto a CardQueryResult held by the response.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.response.CardQueryResult;
import com.velrorio.pay.utils.BeanMapper;

import java.util.Map;

import org.json.JSONObject;

/**
 * 查询银行卡信息
 */
public class ModelQryCrdInfo extends BaseModel<ModelQryCrdInfo.Request, ModelQryCrdInfo.Response> {

    public ModelQryCrdInfo() {
        this.request = new Request();
        this.response = new Response();
    }

    public class Request {

        public String crdNo;

        public Map<String, String> toMap() {
            return BeanMapper.toMap(this);
        }
    }

    public class Response {

        public CardQueryResult responseCardInfo = new CardQueryResult();

        /**
         * Every field uses optString, so a missing key becomes an empty string rather than null or
         * an exception; an empty reply leaves all four values as empty strings.
         */
        public void parseResponseParams(JSONObject jsonData) {
            responseCardInfo.setBankNo(jsonData.optString("bnkNo"));//开户行行号
            responseCardInfo.setBankName(jsonData.optString("bnkName"));//开户行名称
            responseCardInfo.setCardType(jsonData.optString("crdTyp"));//卡类型
            responseCardInfo.setCardNoLast(jsonData.optString("crdNoLast"));//卡号后4位
        }
    }
}

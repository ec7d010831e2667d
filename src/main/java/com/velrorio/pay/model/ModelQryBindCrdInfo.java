/*
 * Queries the cards bound to a user, sending userNo and qryTyp. Parsing copies the reply's card
 * count into the result title and turns each entry of the data array into a CardInfo. The
 * BindCardListResult is created with the response and filled in place, so callers read it after
 * parseResponseParams runs.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.response.BindCardListResult;
import com.velrorio.pay.response.item.CardInfo;
import com.velrorio.pay.utils.BeanMapper;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询绑定卡信息
 */
public class ModelQryBindCrdInfo extends BaseModel<ModelQryBindCrdInfo.Request, ModelQryBindCrdInfo.Response> {

    public ModelQryBindCrdInfo() {
        this.request = new Request();
        this.response = new Response();
    }

    public class Request {

        public String userNo;
        public String qryTyp;

        public Map<String, String> toMap() {
            return BeanMapper.toMap(this);
        }
    }

    public class Response {

        public BindCardListResult responseBindCardList = new BindCardListResult();

        public void parseResponseParams(JSONObject jsonData) throws JSONException {
            // optString gives an empty string, not null, when bindCrdrdNum is absent.
            responseBindCardList.setTitle(jsonData.optString("bindCrdrdNum"));//绑定卡张数
            ArrayList<CardInfo> cardInfos = new ArrayList<>();
            JSONArray list = jsonData.optJSONArray("data");//绑定银行卡信息列表
            // A missing or non-array data field skips the loop instead of failing.
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    // CardInfo builds itself from each element's JSON text.
                    CardInfo cardInfo = new CardInfo(list.get(i).toString());
                    cardInfos.add(cardInfo);
                }
            }
            // Set even when data was absent, so cards is then an empty list rather than null.
            responseBindCardList.setCards(cardInfos);
        }

    }
}

/*
 * Queries bank information by copBusTyp and crdTyp, then parses the reply's data array into
 * BankInfo items stored on a BankList that the response creates up front. Callers read
 * responseBankCardList after parseResponseParams has filled it.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.response.BankList;
import com.velrorio.pay.response.item.BankInfo;
import com.velrorio.pay.utils.BeanMapper;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询银行信息
 */
public class ModelQryBnkInfo extends BaseModel<ModelQryBnkInfo.Request, ModelQryBnkInfo.Response> {

    public ModelQryBnkInfo() {
        this.request = new Request();
        this.response = new Response();
    }

    public class Request {

        public String copBusTyp;
        public String crdTyp;

        public Map<String, String> toMap() {
            return BeanMapper.toMap(this);
        }
    }

    public class Response {

        public BankList responseBankCardList = new BankList();

        public void parseResponseParams(JSONObject jsonData) throws JSONException {
            ArrayList<BankInfo> cardInfos = new ArrayList<>();
            JSONArray list = jsonData.optJSONArray("data");//银行卡信息列表
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    // Each array element is handed to BankInfo as JSON text.
                    BankInfo cardInfo = new BankInfo(list.get(i).toString());
                    cardInfos.add(cardInfo);
                }
                // Only reached when data is an array; otherwise the BankList keeps whatever list
                // it started with.
                responseBankCardList.setBankList(cardInfos);
            }
        }

    }
}

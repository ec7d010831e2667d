/*
 * Looks up the platform user number for a merchant's user, sending merchantId and mercUserNo, and
 * stores the returned userNo, isExist and loginChk on a QryUserNoInfo owned by the response.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.response.QryUserNoInfo;
import com.velrorio.pay.utils.BeanMapper;

import java.util.Map;

import org.json.JSONObject;

/**
 * 查询用户ID
 */
public class ModelQryUserNo extends BaseModel<ModelQryUserNo.Request, ModelQryUserNo.Response> {

    public ModelQryUserNo() {
        this.request = new Request();
        this.response = new Response();
    }

    public class Request {

        public String merchantId;
        public String mercUserNo;

        public Map<String, String> toMap() {
            return BeanMapper.toMap(this);
        }
    }

    public class Response {

        public QryUserNoInfo responseQryUserNo = new QryUserNoInfo();

        /**
         * isExist and loginChk are kept as raw strings; absent keys become empty strings through
         * optString.
         */
        public void parseResponseParams(JSONObject jsonData) {
            responseQryUserNo.setUserNo(jsonData.optString("userNo"));//用户id
            responseQryUserNo.setIsExist(jsonData.optString("isExist"));//是否存在
            responseQryUserNo.setLoginChk(jsonData.optString("loginChk"));
        }

    }
}

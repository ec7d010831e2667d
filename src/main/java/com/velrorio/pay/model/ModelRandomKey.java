/*
 * Requests a key of the given type and writes the reply into the static SessionParams state
 * instead of a response field, so the values are shared beyond this model instance.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.response.SessionParams;
import com.velrorio.pay.utils.BeanMapper;

import java.util.Map;

import org.json.JSONObject;

/**
 * 获取随机密钥
 */
public class ModelRandomKey extends BaseModel<ModelRandomKey.Request, ModelRandomKey.Response> {

    public ModelRandomKey() {
        this.request = new Request();
        this.response = new Response();
    }

    public class Request {

        public String type;

        public Map<String, String> toMap() {
            return BeanMapper.toMap(this);
        }
    }

    public class Response {

        /**
         * Keys map to setters by position: type becomes the session token, tokenId the user number
         * and tokenNo the merchant id.
         */
        public void parseResponseParams(JSONObject jsonData) {
            SessionParams.setSessionToken(jsonData.optString("type"));
            SessionParams.setUserNo(jsonData.optString("tokenId"));
            SessionParams.setMercId(jsonData.optString("tokenNo"));
        }

    }
}

/*
 * Logs a merchant user out of the SDK by sending mercId and mercUserId as a string map built by
 * BeanMapper; the response keeps no reply field.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.utils.BeanMapper;

import java.util.Map;

import org.json.JSONObject;

/**
 * 用户登出sdk
 */
public class ModelUserLogOutFromSdk extends BaseModel<ModelUserLogOutFromSdk.Request, ModelUserLogOutFromSdk.Response> {

    public ModelUserLogOutFromSdk() {
        this.request = new Request();
        this.response = new Response();
    }

    public class Request {

        public String mercId;
        public String mercUserId;

        public Map<String, String> toMap() {
            return BeanMapper.toMap(this);
        }
    }

    public class Response {

        public void parseResponseParams(JSONObject jsonData) {

        }

    }
}

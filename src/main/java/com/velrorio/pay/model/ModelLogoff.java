/*
 * Pairs a logoff request holding merchantId and mercUserNo, which BeanMapper turns into a string
 * map, with a response whose parse step keeps nothing from the reply; the constructor fills the
 * request and response slots inherited from BaseModel.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.utils.BeanMapper;

import java.util.Map;

import org.json.JSONObject;

/**
 * 用户注销
 */
public class ModelLogoff extends BaseModel<ModelLogoff.Request, ModelLogoff.Response> {

    public ModelLogoff() {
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

        public void parseResponseParams(JSONObject jsonData) {

        }

    }
}

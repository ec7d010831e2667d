/*
 * Registers a user without a login password, sending mercUserNo, merchantId, userId, idTyp, idNo,
 * capCrdName and regTyp as a string map built by BeanMapper. The response's parse step reads
 * nothing from the reply, so a caller learns only what BaseModel itself reports.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.utils.BeanMapper;

import java.util.Map;

import org.json.JSONObject;

/**
 * 无需设置密码的用户注册
 */
public class ModelRegWhitOutLogPwd extends BaseModel<ModelRegWhitOutLogPwd.Request, ModelRegWhitOutLogPwd.Response> {

    public ModelRegWhitOutLogPwd() {
        this.request = new Request();
        this.response = new Response();
    }

    public class Request {

        public String mercUserNo;
        public String merchantId;
        public String userId;
        public String idTyp;
        public String idNo;
        public String capCrdName;
        public String regTyp;

        public Map<String, String> toMap() {
            return BeanMapper.toMap(this);
        }
    }

    public class Response {

        public void parseResponseParams(JSONObject jsonData) {

        }

    }
}

/*
 * Asks for a verification code for mobilelNo, sending userNo and codeType alongside it as a string
 * map; the response's parse step stores no field from the reply.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.utils.BeanMapper;

import java.util.Map;

import org.json.JSONObject;

/**
 *
 * 发送验证码
 *
 */
public class ModelSendCode extends BaseModel<ModelSendCode.Request, ModelSendCode.Response> {

    public ModelSendCode() {
        this.request = new Request();
        this.response = new Response();
    }

    public class Request {

        public String mobilelNo;
        public String userNo;
        public String codeType;

        public Map<String, String> toMap() {
            return BeanMapper.toMap(this);
        }
    }

    public class Response {

        public void parseResponseParams(JSONObject jsonData) {

        }
    }
}

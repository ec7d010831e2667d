/*
 * Requests an SMS verification code for mobilelNo and codeType on behalf of a merchant user
 * identified by merchantId and mercUserNo; parseResponseParams declares JSONException but stores
 * nothing.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.utils.BeanMapper;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送验证码
 */
public class ModelSendSmsCode extends BaseModel<ModelSendSmsCode.Request, ModelSendSmsCode.Response> {

    public ModelSendSmsCode() {
        this.request = new Request();
        this.response = new Response();
    }

    public class Request {

        public String mobilelNo;
        public String codeType;
        public String merchantId;
        public String mercUserNo;

        public Map<String, String> toMap() {
            return BeanMapper.toMap(this);
        }
    }

    public class Response {

        public void parseResponseParams(JSONObject jsonData) throws JSONException {

        }

    }
}

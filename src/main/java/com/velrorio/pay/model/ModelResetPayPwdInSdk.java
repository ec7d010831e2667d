/*
 * Sets or resets a payment password for a merchant user, sending merchantId, mercUserNo,
 * newPayPwd, smsCode and setFlag as a string map; the response keeps no field from the reply.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.utils.BeanMapper;

import java.util.Map;

import org.json.JSONObject;

/**
 * 设置支付密码
 */
public class ModelResetPayPwdInSdk extends BaseModel<ModelResetPayPwdInSdk.Request, ModelResetPayPwdInSdk.Response> {

    public ModelResetPayPwdInSdk() {
        this.request = new Request();
        this.response = new Response();
    }

    public class Request {

        public String merchantId;
        public String mercUserNo;
        public String newPayPwd;
        public String smsCode;
        public String setFlag;

        public Map<String, String> toMap() {
            return BeanMapper.toMap(this);
        }
    }

    public class Response {

        public void parseResponseParams(JSONObject jsonData) {

        }

    }
}

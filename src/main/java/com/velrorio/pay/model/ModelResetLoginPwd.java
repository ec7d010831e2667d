/*
 * Resets a login password using userId, newLogPwd and smsCode; its Response declares no parse
 * method of its own, so no reply field is stored on it.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.utils.BeanMapper;

import java.util.Map;

/**
 *
 * 重置用户密码
 *
 */
public class ModelResetLoginPwd extends BaseModel<ModelResetLoginPwd.Request, ModelResetLoginPwd.Response> {

    public ModelResetLoginPwd() {
        this.request = new Request();
        this.response = new Response();
    }

    public class Request {
        public String userId;
        public String newLogPwd;
        public String smsCode;

        public Map<String, String> toMap() {
            return BeanMapper.toMap(this);
        }
    }

    public class Response {

    }
}

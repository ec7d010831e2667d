/*
 * Registration model: the request carries user ID, login and payment passwords, hint question and
 * answer, registration type and SMS code through BeanMapper, and the Response keeps nothing.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.utils.BeanMapper;

import java.util.Map;

import org.json.JSONObject;

/***
 * 注册
 */
public class ModelDoRegister extends BaseModel<ModelDoRegister.Request,ModelDoRegister.Response> {

    public ModelDoRegister(){
        request = new Request();
        response = new Response();
    }

    public class Request{

        /**
         * 用户id
         */
        public String userId;
        /**
         * 登录密码
         */
        public String logPwd;
        /**
         * 支付密码
         */
        public String payPwd;
        /**
         * 提示问题
         */
        public String pwdQes;
        /**
         * 提示答案
         */
        public String pwdAns;
        /**
         * 注册类型
         */
        public String regTyp;
        /**
         * 短信验证码
         */
        public String smsCode;


        /**
         * Converts the seven registration fields into a string map through BeanMapper.
         */
        public Map<String,String> toMap(){
            return BeanMapper.toMap(this);
        }
    }

    public class Response{

        public Response(){

        }

        /**
         * The body is empty, so the reply is not stored by this model.
         */
        public void parseResponseParams(JSONObject object){

        }

    }
}

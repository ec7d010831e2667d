/*
 * Login model: the request holds user ID, login type, password, gesture flag and merchant identity
 * for BeanMapper, and parseResponseParams stores seven reply fields in a LoginResult.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.response.LoginResult;
import com.velrorio.pay.utils.BeanMapper;

import java.util.Map;

import org.json.JSONObject;

/***
 * 登录
 */
public class ModelDoLogin extends BaseModel<ModelDoLogin.Request,ModelDoLogin.Response> {

    public ModelDoLogin(){
        request = new Request();
        response = new Response();
    }

    public class Request{
        /**
         * 用户名
         */
        public String userId;
        /**
         * 登录类型
         */
        public String logTyp;
        /**
         * 登录密码
         */
        public String logPwd;
        /**
         * 是否设置手势标识
         */
        public String gestureFlg;
        /**
         * 商户用户号
         */
        public String mercUserNo;
        /**
         * 平台商户号
         */
        public String merchantId;

        /**
         * Converts the six login fields into a string map through BeanMapper.
         */
        public Map<String,String> toMap(){
            return BeanMapper.toMap(this);
        }
    }

    public class Response{

        /**
         * This field name starts with a capital letter, unlike the result fields in the other
         * models.
         */
        public LoginResult ResponseLogin;


        public Response(){
            ResponseLogin = new LoginResult();
        }

        /**
         * 登录结果
         */
        public void parseResponseParams(JSONObject object){
            // Each value is read with optString, so a missing key becomes an empty string; the
            // balance payAccBal stays a string and is not parsed as a number.
            ResponseLogin.setMobileNo(object.optString("mobileNo"));
            ResponseLogin.setUserName(object.optString("userName"));
            ResponseLogin.setAuthenFlg(object.optString("authenFlg"));
            ResponseLogin.setAccLevel(object.optString("accLevel"));
            ResponseLogin.setPayAccBal(object.optString("payAccBal"));
            ResponseLogin.setIdNo(object.optString("idNo"));
            ResponseLogin.setUserNo(object.optString("userNo"));

        }

    }
}

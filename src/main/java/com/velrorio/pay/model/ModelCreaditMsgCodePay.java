/*
 * Request model for checking the SMS code in the one-step credit card payment; it sends the user
 * number, agreement number and amount through BeanMapper, and its Response stores nothing.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.utils.BeanMapper;

import java.util.Map;

import org.json.JSONObject;

/***
 * 信用卡绑一键支付-支付强制保存检验短信验证码
 */
public class ModelCreaditMsgCodePay extends BaseModel<ModelCreaditMsgCodePay.Request,ModelCreaditMsgCodePay.Response> {

    public ModelCreaditMsgCodePay(){
        request = new Request();
        response = new Response();
    }

    public class Request{

        /**
         * 用户编号
         */
        public String userNo;
        /**
         * 协议号
         */
        public String agrNo;
        /**
         * 交易金额
         */
        public String totAmt;

        /**
         * Converts the three request fields into a string map through BeanMapper.
         */
        public Map<String,String> toMap(){
            return BeanMapper.toMap(this);
        }
    }

    public class Response{

        public Response(){

        }
        
        /**
         * The body is empty, so the reply's content is discarded by this model.
         */
        public void parseResponseParams(JSONObject object){

        }

    }
}

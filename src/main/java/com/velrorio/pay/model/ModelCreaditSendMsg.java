/*
 * Request model for sending the SMS code in the one-step credit card bind and pay flow. Its
 * fourteen fields cover merchant and user identity, token, card and ID data and the amount, and
 * BeanMapper turns them into a string map. The Response keeps nothing from the reply.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.utils.BeanMapper;

import java.util.Map;

import org.json.JSONObject;

/***
 * 信用卡绑一键支付-发送短信验证码
 */
public class ModelCreaditSendMsg extends BaseModel<ModelCreaditSendMsg.Request,ModelCreaditSendMsg.Response> {

    public ModelCreaditSendMsg(){
        request = new Request();
        response = new Response();
    }

    /**
     * Holds the same card and identity fields as ModelCreaditBindPay's request, without smsCode
     * and accAmt.
     */
    public class Request{

        /**
         * 商户用户号
         */
        public String mercUserNo;
        /**
         * 商户平台号
         */
        public String merchantId;
        /**
         * 用户编号
         */
        public String userNo;
        /**
         * 令牌号
         */
        public String token;
        /**
         * 信用卡所有人姓名
         */
        public String capCrdName;
        /**
         * 开户行号
         */
        public String bnkNo;
        /**
         * 信用卡号
         */
        public String crdNo;
        /**
         * 银行预留手机
         */
        public String bnkPhone;
        /**
         * 信用卡有效期
         */
        public String crdExpDate;
        /**
         * 证件类型
         */
        public String idTyp;
        /**
         * 证件号码
         */
        public String idNo;
        /**
         * 安全验证码
         */
        public String cvn2;
        /**
         * 信用卡类型
         */
        public String crdTyp;
        /**
         * 交易金额
         */
        public String totAmt;

        /**
         * Converts all fourteen fields into a string map through BeanMapper.
         */
        public Map<String,String> toMap(){
            return BeanMapper.toMap(this);
        }
    }

    public class Response{

        public Response(){

        }
        
        /**
         * The body is empty, so nothing from the reply is stored.
         */
        public void parseResponseParams(JSONObject object){

        }

    }
}

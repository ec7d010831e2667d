/*
 * Holds the request and the response for binding a credit card and paying in one step. The request
 * combines merchant and user identity, token, full card and ID data, SMS code, total amount and
 * balance share, and toMap turns all sixteen fields into a string map through BeanMapper. The
 * reply is parsed into an AccountPayResult, the same result type that ModelAccountPay uses, and
 * mirrored into a Bundle, so code handling account payments can read this result the same way.
 */
package com.velrorio.pay.model;

import android.os.Bundle;

import com.velrorio.pay.response.AccountPayResult;
import com.velrorio.pay.utils.BeanMapper;

import java.util.Map;

import org.json.JSONObject;

/***
 * 信用卡绑一键支付-信用卡绑定并支付
 */
public class ModelCreaditBindPay extends BaseModel<ModelCreaditBindPay.Request,ModelCreaditBindPay.Response> {

    /**
     * Request and Response are inner, non-static classes; they are created here so that both are
     * non-null as soon as the model exists.
     */
    public ModelCreaditBindPay(){
        request = new Request();
        response = new Response();
    }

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
         * 令牌号
         */
        public String token;
        /**
         * 用户编号
         */
        public String userNo;
        /**
         * 信用卡所有人姓名
         */
        public String capCrdName;
        /**
         * 银行卡号
         */
        public String crdNo;
        /**
         * 开户行编号
         */
        public String bnkNo;
        /**
         * 银行预留手机
         */
        public String bnkPhone;
        /**
         * 证件类型
         */
        public String idTyp;
        /**
         * 证件号码
         */
        public String idNo;
        /**
         * 信用卡有效期
         */
        public String crdExpDate;
        /**
         * 安全验证码
         */
        public String cvn2;
        /**
         * 信用卡类型
         */
        public String crdTyp;
        /**
         * 短信验证码
         */
        public String smsCode;
        /**
         * 总金额
         */
        public String totAmt;
        /**
         * 账户余额支付
         */
        public String accAmt;

        /**
         * Converts all sixteen request fields into a string map through BeanMapper.
         */
        public Map<String,String> toMap(){
            return BeanMapper.toMap(this);
        }
    }

    public class Response{

        /**
         * Shares the AccountPayResult type with ModelAccountPay, so the ten parsed fields and
         * their bundle keys are the same in both models.
         */
        public AccountPayResult responseAccountPay;

        public Bundle bundle;


        /**
         * The result and the bundle are created once here; each parse writes over their previous
         * values.
         */
        public Response(){
            responseAccountPay = new AccountPayResult();
            bundle = new Bundle();
        }

        /**
         * 支付结果
         */
        public void parseResponseParams(JSONObject object){
            // optString gives an empty string for any missing key; a reply of
            // {"totAmt":"100.00","ordNo":"B7"} yields those two values and empty strings for the
            // other eight.
            responseAccountPay.setCharset(object.optString("charset"));
            responseAccountPay.setRspData(object.optString("rspData"));
            responseAccountPay.setRspCert(object.optString("rspCert"));
            responseAccountPay.setRspSign(object.optString("rspSign"));
            responseAccountPay.setSignTyp(object.optString("signTyp"));
            responseAccountPay.setOrdNo(object.optString("ordNo"));
            responseAccountPay.setPayTm(object.optString("payTm"));
            // The reply key is mercID with a capital ID, matched to setMercId.
            responseAccountPay.setMercId(object.optString("mercID"));
            responseAccountPay.setMercOrdNo(object.optString("mercOrdNo"));
            responseAccountPay.setTotAmt(object.optString("totAmt"));

            // The bundle is filled from the getters only after all ten setters have run, so both
            // hold identical values, under the reply's own key names.
            bundle.putString("charset", responseAccountPay.getCharset());
            bundle.putString("rspData", responseAccountPay.getRspData());
            bundle.putString("rspCert", responseAccountPay.getRspCert());
            bundle.putString("rspSign", responseAccountPay.getRspSign());
            bundle.putString("signTyp", responseAccountPay.getSignTyp());
            bundle.putString("ordNo", responseAccountPay.getOrdNo());
            bundle.putString("payTm", responseAccountPay.getPayTm());
            bundle.putString("mercID", responseAccountPay.getMercId());
            bundle.putString("mercOrdNo", responseAccountPay.getMercOrdNo());
            bundle.putString("totAmt", responseAccountPay.getTotAmt());

        }

    }
}

/*
 * Holds the request and the response for paying from an account balance. Callers fill the Request
 * fields, which toMap turns into a string map through BeanMapper, and pass the server's JSON reply
 * to Response.parseResponseParams. That method copies ten fields into an AccountPayResult and then
 * mirrors the same values into a Bundle under the JSON key names.
 */
package com.velrorio.pay.model;

import android.os.Bundle;

import com.velrorio.pay.response.AccountPayResult;
import com.velrorio.pay.utils.BeanMapper;

import java.util.Map;

import org.json.JSONObject;

/***
 * 去支付账户进行支付-提交支付
 */
public class ModelAccountPay extends BaseModel<ModelAccountPay.Request,ModelAccountPay.Response> {

    /**
     * Request and Response are inner, non-static classes, so they can only be created through an
     * enclosing instance, as done here.
     */
    public ModelAccountPay(){
        request = new Request();
        response = new Response();
    }

    public class Request{

        /**
         * 用户编号
         */
        public String userNo;
        /**
         * 令牌号
         */
        public String token;
        /**
         * 支付密码
         */
        public String payPwd;
        /**
         * 总金额
         */
        public String totAmt;

        /**
         * Converts this request's public fields into a string map through BeanMapper.
         */
        public Map<String,String> toMap(){
            return BeanMapper.toMap(this);
        }
    }

    public class Response{

        public AccountPayResult responseAccountPay;

        public Bundle bundle;


        public Response(){
            responseAccountPay = new AccountPayResult();
            bundle = new Bundle();
        }

        /**
         * 支付结果
         */
        public void parseResponseParams(JSONObject object){
            // optString gives an empty string for any key the reply lacks, so missing fields
            // become an empty string rather than null.
            responseAccountPay.setCharset(object.optString("charset"));
            responseAccountPay.setRspData(object.optString("rspData"));
            responseAccountPay.setRspCert(object.optString("rspCert"));
            responseAccountPay.setRspSign(object.optString("rspSign"));
            responseAccountPay.setSignTyp(object.optString("signTyp"));
            responseAccountPay.setOrdNo(object.optString("ordNo"));
            responseAccountPay.setPayTm(object.optString("payTm"));
            // The reply key is mercID, with a capital ID, while the setter is setMercId; the
            // bundle below keeps the reply's spelling.
            responseAccountPay.setMercId(object.optString("mercID"));
            responseAccountPay.setMercOrdNo(object.optString("mercOrdNo"));
            responseAccountPay.setTotAmt(object.optString("totAmt"));

            // The bundle is filled from the getters after parsing, so it carries exactly the
            // values just stored; parsing a second reply overwrites the same ten keys.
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

/*
 * Holds the request and the response for a card payment. The request mixes user, token, agreement
 * number, payment password, total amount and the balance share accAmt, and toMap turns them into a
 * string map through BeanMapper. parseResponseParams copies ten reply fields into a CardPayResult
 * and mirrors them into a Bundle under the reply's key names, so code reading either one gets the
 * same values.
 */
package com.velrorio.pay.model;

import android.os.Bundle;

import com.velrorio.pay.response.CardPayResult;
import com.velrorio.pay.utils.BeanMapper;

import java.util.Map;

import org.json.JSONObject;

/***
 * 信用卡支付
 */
public class ModelCardPay extends BaseModel<ModelCardPay.Request,ModelCardPay.Response> {

    /**
     * Request and Response are inner, non-static classes and can only be built through this
     * enclosing instance.
     */
    public ModelCardPay(){
        request = new Request();
        response = new Response();
    }

    public class Request{
        /**
         * 商家用户号
         */
        public String mercUserNo;
        /**
         * 商户平台号
         */
        public String merchantId;
        /**
         * 支付方式
         */
        public String payFlg;
        /**
         * 用户编号
         */
        public String userNo;
        /**
         * 令牌号
         */
        public String token;
        /**
         * 协议号
         */
        public String agrNo;
        /**
         * 支付密码
         */
        public String payPwd;
        /**
         * 总金额
         */
        public String totAmt;
        /**
         * 账户余额支付
         */
        public String accAmt;
        /**
         * 银行预留手机
         */
        public String bnkPhone;

        /**
         * Converts all ten request fields into a string map through BeanMapper.
         */
        public Map<String,String> toMap(){
            return BeanMapper.toMap(this);
        }
    }

    public class Response{

        public CardPayResult responseCardPay;

        public Bundle bundle;


        /**
         * The bundle is created here and only ever added to, so repeated parsing overwrites the
         * same keys.
         */
        public Response(){
            responseCardPay = new CardPayResult();
            bundle = new Bundle();
        }

        /**
         * 支付结果
         */
        public void parseResponseParams(JSONObject object){
            // optString returns an empty string for an absent key; for a reply of only
            // {"ordNo":"A1"}, ordNo becomes A1 and the other nine values, in both the result and
            // the bundle, are empty strings.
            responseCardPay.setCharset(object.optString("charset"));
            responseCardPay.setRspData(object.optString("rspData"));
            responseCardPay.setRspCert(object.optString("rspCert"));
            responseCardPay.setRspSign(object.optString("rspSign"));
            responseCardPay.setSignTyp(object.optString("signTyp"));
            responseCardPay.setOrdNo(object.optString("ordNo"));
            responseCardPay.setPayTm(object.optString("payTm"));
            // The reply uses mercID while the setter is setMercId; keep that key spelling if the
            // reply format changes.
            responseCardPay.setMercId(object.optString("mercID"));
            responseCardPay.setMercOrdNo(object.optString("mercOrdNo"));
            responseCardPay.setTotAmt(object.optString("totAmt"));

            // The bundle values come from the getters after every setter has run, so the bundle
            // always matches the result object.
            bundle.putString("charset", responseCardPay.getCharset());
            bundle.putString("rspData", responseCardPay.getRspData());
            bundle.putString("rspCert", responseCardPay.getRspCert());
            bundle.putString("rspSign", responseCardPay.getRspSign());
            bundle.putString("signTyp", responseCardPay.getSignTyp());
            bundle.putString("ordNo", responseCardPay.getOrdNo());
            bundle.putString("payTm", responseCardPay.getPayTm());
            bundle.putString("mercID", responseCardPay.getMercId());
            bundle.putString("mercOrdNo", responseCardPay.getMercOrdNo());
            bundle.putString("totAmt", responseCardPay.getTotAmt());

        }

    }
}

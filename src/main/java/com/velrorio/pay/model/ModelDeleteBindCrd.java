/*
 * Request model for unbinding a linked card, identified by merchant, user, bank, card type and
 * agreement number and confirmed with the payment password; BeanMapper turns the fields into a
 * map, and the Response parses nothing.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.utils.BeanMapper;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 解除绑定关联卡
 */
public class ModelDeleteBindCrd extends BaseModel<ModelDeleteBindCrd.Request,ModelDeleteBindCrd.Response> {

    public ModelDeleteBindCrd(){
        request = new Request();
        response = new Response();
    }

    public class Request{
        /**
         * 商户平台号
         */
        public String merchantId;
        /**
         * 用户编号
         */
        public String userNo;
        /**
         * 商户用户编号
         */
        public String mercUserNo;
        /**
         * 支付密码
         */
        public String payPwd;
        /**
         * 银行编号
         */
        public String bnkNo;
        /**
         * 卡类别
         */
        public String crdTyp;
        /**
         * 协议编号
         */
        public String agrNo;

        /**
         * Converts the seven request fields into a string map through BeanMapper.
         */
        public Map<String,String> toMap(){
            return BeanMapper.toMap(this);
        }
    }

    public class Response{

        public Response(){
        }

        /**
         * Declares JSONException, so any caller must catch or rethrow it even though the body is
         * empty and never throws.
         */
        public void parseResponseParams(JSONObject object)throws JSONException {
        }

    }
}

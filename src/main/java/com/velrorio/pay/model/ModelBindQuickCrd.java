/*
 * Carries the data for binding a credit card: owner, card number, expiry, security code, ID, bank
 * phone, SMS code and SDK version. toMap turns these fields into a string map through BeanMapper,
 * and parseResponseParams keeps only the agreement number from the reply in a BindQuickCrdResult.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.response.BindQuickCrdResult;
import com.velrorio.pay.utils.BeanMapper;

import java.util.Map;

import org.json.JSONObject;

/***
 * 信用卡绑卡- 信用卡绑定
 */
public class ModelBindQuickCrd extends BaseModel<ModelBindQuickCrd.Request,ModelBindQuickCrd.Response> {

    public ModelBindQuickCrd(){
        request = new Request();
        response = new Response();
    }

    public class Request{
        /**
         * 商户用户号
         */
        public String mercUserNo;
        public String merchantId;
        /**
         * 信用卡所有人姓名
         */
        public String capCrdName;
        /**
         * 开户行号
         */
        public String bnkNo;
        /**
         * 信用卡号码
         */
        public String crdNo;
        /**
         * 手机号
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
         * 信用卡安全码
         */
        public String cvn2;
        /**
         * 信用卡绑卡类型
         */
        public String crdTyp;
        /**
         * 绑卡验证码
         */
        public String smsCode;
        /**
         * sdk版本号
         */
        public String sdkVersion;

        /**
         * Converts every request field, including smsCode and sdkVersion, into a string map
         * through BeanMapper.
         */
        public Map<String,String> toMap(){
            return BeanMapper.toMap(this);
        }
    }

    public class Response{

        public BindQuickCrdResult responseBindQuickCrd;


        /**
         * The result object exists from construction, so its getter can be read before parsing and
         * then returns null.
         */
        public Response(){
            responseBindQuickCrd = new BindQuickCrdResult();
        }

        /**
         * 绑定结果
         */
        public void parseResponseParams(JSONObject object){
            // agrNo is the only value taken from the reply; a reply without that key leaves an
            // empty string.
            responseBindQuickCrd.setAgrNo(object.optString("agrNo"));
        }

    }
}

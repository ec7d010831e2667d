/*
 * Checks an ID number: the request sends user ID, ID type and ID number through BeanMapper, and
 * the reply's existTyp, mobileNo and userNo are stored in an IdNoCheckResult.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.response.IdNoCheckResult;
import com.velrorio.pay.utils.BeanMapper;

import java.util.Map;

import org.json.JSONObject;

/***
 * 检查证件号
 */
public class ModelCheckIDNo extends BaseModel<ModelCheckIDNo.Request,ModelCheckIDNo.Response> {

    public ModelCheckIDNo(){
        request = new Request();
        response = new Response();
    }

    /**
     * IdTyp and IdNo start with a capital letter, unlike most fields in the other models.
     */
    public class Request{

        /**
         * 用户id
         */
        public String userId;
        /**
         * 证件类型
         */
        public String IdTyp;
        /**
         * 证件号码
         */
        public String IdNo;

        public Map<String,String> toMap(){
            return BeanMapper.toMap(this);
        }
    }

    public class Response{

        public IdNoCheckResult responseIdNo;

        public Response(){
            responseIdNo = new IdNoCheckResult();
        }
        
        /**
         * Each of the three values becomes an empty string when its key is missing from the reply.
         */
        public void parseResponseParams(JSONObject object){
            responseIdNo.setExistTyp(object.optString("existTyp"));
            responseIdNo.setMobileNo(object.optString("mobileNo"));
            responseIdNo.setUserNo(object.optString("userNo"));
        }

    }
}

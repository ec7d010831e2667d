/*
 * Carries a four-factor card check whose thirteen string request fields BeanMapper turns into a
 * map, and reads the validFlg from the reply into an AuthByFourFactorResult.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.response.AuthByFourFactorResult;
import com.velrorio.pay.utils.BeanMapper;

import java.util.Map;

import org.json.JSONObject;

public class ModelAuthByFourFactor extends BaseModel<ModelAuthByFourFactor.Request,ModelAuthByFourFactor.Response> {

    public ModelAuthByFourFactor(){
        request = new Request();
        response = new Response();
    }

    public class Request{
        public String mercUserNo;
        public String merchantId;
        public String capCrdName;
        public String crdNo;
        public String crdExpDate;
        public String cvn2;
        public String crdTyp;
        public String bnkNo;
        public String idTyp;
        public String idNo;
        public String bnkPhone;
        public String whoSendMsg;
        public String checkTyp;

        /**
         * Converts this request's fields into a string map through BeanMapper.
         */
        public Map<String,String> toMap(){
            return BeanMapper.toMap(this);
        }
    }

    public class Response{

        public AuthByFourFactorResult responseAuthByFourFactor;


        public Response(){
            responseAuthByFourFactor = new AuthByFourFactorResult();
        }
        
        /**
         * Only validFlg is read; every other key in the reply is ignored, and a missing validFlg
         * is stored as an empty string.
         */
        public void parseResponseParams(JSONObject object){
            responseAuthByFourFactor.setValidFlg(object.optString("validFlg"));
        }

    }
}

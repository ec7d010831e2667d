/*
 * Holds the common request fields (merchant, version, character set, sign type, hmac, request ID,
 * IP address), turned into a map by BeanMapper, with a Response that parses nothing.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.utils.BeanMapper;

import java.util.Map;

import org.json.JSONObject;

public class ModelCommonRequest extends BaseModel<ModelCommonRequest.Request,ModelCommonRequest.Response> {

    public ModelCommonRequest(){
        request = new Request();
        response = new Response();
    }

    public class Request{
        public String merchantId;
        public String version;
        public String characterSet;
        public String signType;
        public String hmac;
        public String requestId;
        public String ipAddress;

        /**
         * Converts the seven common fields into a string map through BeanMapper.
         */
        public Map<String,String> toMap(){
            return BeanMapper.toMap(this);
        }
    }

    public class Response{

        /**
         * The body is empty, so nothing from the reply is stored.
         */
        public void parseResponseParams(JSONObject object){

        }

    }
}

/*
 * Model for a public key request: the Request declares no fields and the Response parse method
 * stores nothing from the reply.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.utils.BeanMapper;

import java.util.Map;

import org.json.JSONObject;

/***
 * 获取公钥
 */
public class ModelGetPubKey extends BaseModel<ModelGetPubKey.Request,ModelGetPubKey.Response> {

    public ModelGetPubKey(){
        request = new Request();
        response = new Response();
    }

    public class Request{


        public Map<String,String> toMap(){
            return BeanMapper.toMap(this);
        }
    }

    public class Response{

        public Response(){
        }

        /**
         * The body is empty, so the reply's content is not kept here.
         */
        public void parseResponseParams(JSONObject object){

        }

    }
}

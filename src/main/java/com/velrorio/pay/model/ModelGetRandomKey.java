/*
 * Model for a random key request: the Request declares no fields and the Response parse method
 * stores nothing from the reply.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.utils.BeanMapper;

import java.util.Map;

import org.json.JSONObject;

/***
 * 获取随机密钥
 */
public class ModelGetRandomKey extends BaseModel<ModelGetRandomKey.Request,ModelGetRandomKey.Response> {

    public ModelGetRandomKey(){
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
         * The body is empty, so any data in the reply goes unread by this model.
         */
        public void parseResponseParams(JSONObject object){

        }

    }
}

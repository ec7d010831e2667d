/*
 * Request model for a bank limit lookup keyed by a single bank number, whose Response parses
 * nothing from the reply.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.utils.BeanMapper;

import java.util.Map;

import org.json.JSONObject;

/***
 * 获取银行限额信息
 */
public class ModelBankLimit extends BaseModel<ModelBankLimit.Request,ModelBankLimit.Response> {

    public ModelBankLimit(){
        request = new Request();
        response = new Response();
    }

    public class Request{

        public String bnkNo;

        public Map<String,String> toMap(){
            return BeanMapper.toMap(this);
        }
    }

    public class Response{


        /**
         * The body is empty, so the reply's content is not kept by this model.
         */
        public void parseResponseParams(JSONObject object){

        }

    }
}

/*
 * Pairs a request of user number and token, turned into a map by BeanMapper, with a Response that
 * holds no data and has no parse method.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.utils.BeanMapper;

import java.util.Map;

/***
 * 账户订单绑定
 */
public class ModelBindOrder extends BaseModel<ModelBindOrder.Request,ModelBindOrder.Response> {

    public ModelBindOrder(){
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
         * Converts the user number and token into a string map through BeanMapper.
         */
        public Map<String,String> toMap(){
            return BeanMapper.toMap(this);
        }
    }

    public class Response{


        public Response(){

        }

    }
}

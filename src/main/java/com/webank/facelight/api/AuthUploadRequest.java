package com.webank.facelight.api;

import com.webank.facelight.request.BaseParams;

import net.garrobex.Call;
import net.garrobex.ServiceFactory;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import model.Payload;

import org.json.JSONObject;

/**
 * Tells the face server that the user agreed to the protocol for this order.
 */
public class AuthUploadRequest {

    public static class AuthParams extends BaseParams {
        public String appId = getAppId();
        public String userId = getUserId();
        public String orderNo = getOrderNo();

        @Override
        public String getTitle() {
            Map<String, String> map = new HashMap<>();
            map.put("appId", appId);
            map.put("userId", userId);
            map.put("orderNo", orderNo);
            return new JSONObject(map).toString();
        }
    }

    public static class Response extends Payload<Serializable> {
    }

    public static void request(Call.Callback<Response> callback) {
        AuthParams p = new AuthParams();
        ServiceFactory.request("api/idap/v2/authUpload?Tag_orderNo=" + p.orderNo)
                .body(p).enqueue(Response.class, callback);
    }
}

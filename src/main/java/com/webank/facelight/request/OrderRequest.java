/*
 * Sends an order request whose JSON title holds the user id and order number, copied from
 * BaseParams when OrderParams is built. The response is parsed into OrderResponse, with an empty
 * OrderData payload, and handed to the callback.
 */
package com.webank.facelight.request;

import model.Payload;
import net.garrobex.Call;
import net.garrobex.ServiceFactory;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OrderRequest {

    public static class OrderData implements Serializable {

    }

    public static class OrderResponse extends Payload<OrderData> {
    }

    public static class OrderParams extends BaseParams {
        public String userId = getUserId();
        public String orderNo = getOrderNo();

        @Override
        public String getTitle() {
            Map<String, String> map = new HashMap<>();
            map.put("userId", userId);
            map.put("orderNo", orderNo);
            String json = new JSONObject(map).toString();
            return json;
        }
    }

    public static void request(String url, Call.Callback<OrderResponse> callback) {
        OrderParams p = new OrderParams();
        // Joins the order tag with ?, so url must not already carry a query string.
        ServiceFactory.request(url + "?Tag_orderNo=" + p.orderNo)
                .body(p).enqueue(OrderResponse.class, callback);
    }
}

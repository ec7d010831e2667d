/*
 * Sends the compare request. CompareParams copies device info, version, order number and compare
 * type from BaseParams when created, and getTitle renders them as JSON. The response is parsed
 * into CompareResponse, whose payload type is CompareData, and is then passed to the caller's
 * callback.
 */
package com.webank.facelight.request;

import model.BaseRecord;
import model.Payload;
import net.garrobex.Call;
import net.garrobex.ServiceFactory;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CompareRequest {

    public static class CompareParams extends BaseRecord {
        /**
         * Copied at construction, so a request reflects BaseParams as they are at that moment, not
         * as they are when it is sent.
         */
        public String deviceInfo = BaseParams.getDeviceInfo();
        public String version = BaseParams.getAppVersion();
        public String orderNo = BaseParams.getOrderNo();
        public String compareType = BaseParams.getCompareType();

        @Override
        public String getTitle() {
            Map<String, String> map = new HashMap<String, String>();
            map.put("deviceInfo", deviceInfo);
            map.put("version", version);
            map.put("orderNo", orderNo);
            map.put("compareType", compareType);
            String json = new JSONObject(map).toString();
            return json;
        }
    }

    public static class CompareData implements Serializable {
        public String code;

        public String message;

        public String lightScore;

        public String verdict;

    }

    public static class CompareResponse extends Payload<CompareData> {
        public String csrfToken;
    }

    public static void request(String url, Call.Callback<CompareResponse> callback) {
        CompareParams p = new CompareParams();
        // The order tag is joined with &, so url must already contain a query string, as the SSO
        // login path built by FaceVerifySdk does.
        ServiceFactory.request(url + "&Tag_orderNo=" + p.orderNo)
                .body(p).enqueue(CompareResponse.class, callback);
    }
}

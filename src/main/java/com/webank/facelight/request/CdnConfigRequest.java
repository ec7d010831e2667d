package com.webank.facelight.request;

import net.garrobex.Call;
import net.garrobex.ServiceFactory;

/**
 * Fetches the light-check settings JSON from the CDN.
 */
public class CdnConfigRequest {

    public static void request(String url, Call.Callback<CdnConfigResponse.CdnConfig> callback) {
        ServiceFactory.get(url).enqueue(CdnConfigResponse.CdnConfig.class, callback);
    }
}

/*
 * requestName and tag come back exactly as they were given to HttpClient.post, so one listener can
 * route several calls.
 */
package sdk.core.base.util;

import org.json.JSONObject;

import pay.sdk.core.net.ApiError;

/**
 * 网关请求的回调，在主线程执行
 */
public interface ResponseListener {

    void onResponse(String requestName, JSONObject json, String tag);

    void onErrorResponse(String requestName, ApiError error, String tag);
}

/*
 * Builds a JSON request: the constructor hands a fixed method code, the URL and the error callback
 * to the base request. The base request pulls headers and parameters through getHeaders and
 * getParams, parses the reply in parseNetworkResponse and hands the parsed object to
 * deliverResponse. A static session cookie links requests: each reply that carries Set-Cookie
 * replaces it, and every later request of this class sends it back.
 */
package app.json;

import app.net.http.BaseRequest;
import app.net.http.HeaderParser;
import app.net.http.NetworkResponse;
import app.net.http.ResponseWrapper;
import app.net.http.error.AuthFailureException;
import app.net.http.error.ParseException;
import sdk.core.base.request.ApiResult;
import wallet.nfc.Logger;
import app.net.http.util.ParamEncoder;
import app.net.http.util.ParamInjector;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求服务端 JSON 数据
 */
public class ServerJsonRequest extends BaseRequest<JSONObject> {
    private static final String PROTOCOL_NAME = "HTTP";
    private Map<String, String> params;
    /**
     * Shared by all instances; it stays null until some response carries Set-Cookie.
     */
    private static String sessionCookie;
    /**
     * One static map reused by every request; getHeaders overwrites its Cookie entry on each call.
     */
    private static Map<String, String> cookieHeaders = new HashMap<String, String>();
    private ResponseWrapper.ResponseListener<JSONObject> listener;//请求回调函数

    public ServerJsonRequest(String url, ResponseWrapper.ResponseListener<JSONObject> listener,
            ResponseWrapper.ErrorListener errorListener, Map<String, String> params) {
        super(1, url, errorListener);
        Logger.d(PROTOCOL_NAME + "请求服务器地址 : ", url);
        this.listener = listener;
        this.params = params;
    }

    @Override
    protected ResponseWrapper<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // 获取Cookie
            String cookie = response.headers.get("Set-Cookie");
            // A reply without Set-Cookie keeps the previous session cookie.
            if (cookie != null) {
                sessionCookie = cookie;
            }
            String jsonString = new String(response.data, HeaderParser.getCharset(response.headers));
            Logger.d(PROTOCOL_NAME + "请求返回参数 : ", jsonString);
            JSONObject json = new JSONObject(jsonString);

            // optString yields an empty string for a missing key, so an absent field resets the
            // shared result to empty instead of failing the parse.
            ApiResult.current.setReturnCode(json.optString("returnCode"));
            ApiResult.current.setReturnMsg(json.optString("returnMsg"));
            ApiResult.current.setServiceTime(json.optString("serviceTime"));

            return ResponseWrapper.success(json, HeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return ResponseWrapper.error(new ParseException(e));
        } catch (JSONException je) {
            return ResponseWrapper.error(new ParseException(je));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response, String errorCode) {
        listener.onResponse(response, errorCode);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureException {
        cookieHeaders.put("Cookie", sessionCookie);
        return cookieHeaders;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureException {
        // 封装公共参数
        Map<String, String> injectParam = params;
        // The return value of inject is ignored and params is reassigned to the same map, so
        // common parameters reach the request only through changes made to the map passed in.
        ParamInjector.inject(injectParam, ApiResult.PARAM_KEY);
        params = injectParam;
        // This only logs a warning; the parameters are still returned and sent.
        if (ParamEncoder.encode(params).contains("null")) {
            Logger.warn(ParamEncoder.encode(params));
        }

        return params;
    }

}

/*
 * The single shared instance, current, holds the code, message and service time of the latest
 * gateway reply. The static init and cancelRequest only forward to ParamInjector and HttpClient.
 */
package sdk.core.base.request;

import android.app.Application;

import java.util.Map;

import app.net.http.util.ParamInjector;
import sdk.core.base.util.HttpClient;

/**
 * 最近一次网关应答的 returnCode / returnMsg / serviceTime，以及请求的公共参数和取消
 */
public class ApiResult {

    /**
     * 公共参数在 ParamInjector 中登记的名字
     */
    public static final String PARAM_KEY = "commonParams";

    /**
     * Written by ServerJsonRequest for every reply; the screens read it in onResponse.
     */
    public static final ApiResult current = new ApiResult();

    /**
     * Each field is volatile, so a write made on one thread is seen by a reader on another. The
     * three fields are set by separate calls, though, so a reader can see a code and a message
     * from different replies.
     */
    private volatile String returnCode;
    private volatile String returnMsg;
    private volatile String serviceTime;

    /**
     * The map stays live: values put into it later (the token) go out with later requests.
     */
    public static void init(Application application, Map<String, String> commonParams) {
        ParamInjector.register(PARAM_KEY, commonParams);
    }

    /**
     * 取消该 tag 下未返回的请求，其回调不再执行
     */
    public static void cancelRequest(String tag) {
        HttpClient.cancelAll(tag);
    }

    public String getCode() {
        return returnCode;
    }

    public String getMessage() {
        return returnMsg;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }
}

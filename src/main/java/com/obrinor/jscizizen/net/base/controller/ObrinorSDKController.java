/*
 * Central request dispatcher. An action's RequestEntity is sent either as a plain or multipart
 * POST through postAsyn, or, when it carries an HttpParam, through the wrapper's http method with
 * a chosen HttpMethod. The transport is the ObrinorHttpWrapper picked once in the constructor by
 * getObrinorHttpWrapper, which subclasses replace. Every path wraps the caller's RequestCallback
 * in a String callback. That callback normalizes bodies mentioning commands, parses them with
 * parseToObject, and turns parse errors and empty failure messages into failures carrying the
 * RESULT_FAIL text.
 */
package com.obrinor.jscizizen.net.base.controller;

import android.text.TextUtils;

import com.obrinor.jscizizen.net.base.ObrinorHttpWrapper;
import com.obrinor.jscizizen.net.base.action.AbstractBaseAction;
import com.obrinor.jscizizen.net.base.callback.HttpCallback;
import com.obrinor.jscizizen.net.base.client.ObrinorOKHttpClient;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.param.FileParam;
import com.obrinor.jscizizen.net.base.param.HttpParam;
import com.obrinor.jscizizen.net.base.result.BaseResult;
import com.obrinor.weconexbaselibrary.utils.LogUtils;

import lib.base.ActionContext;

import java.util.List;
import java.util.Map;

/**
 * 访问服务端Http实现类
 *
 */

public class ObrinorSDKController {

    /**
     * Set once in the constructor and used by both sending methods, http and the full postRequest
     * overload.
     */
    protected ObrinorHttpWrapper mObrinorHttpWrapper;

    private static final String TAG = "ObrinorSDKController";

    /**
     * The overridable getObrinorHttpWrapper is called from the constructor, so subclass overrides
     * must not rely on subclass fields, which are not yet initialized.
     */
    public ObrinorSDKController() {
        this.mObrinorHttpWrapper = getObrinorHttpWrapper();
    }

    /**
     * Everything one request needs. executeAction uses httpParam to decide whether the payload
     * travels in requesdtParams, requestHeaders and fileParams, or inside httpParam.
     */
    public static class RequestEntity {

        public HttpParam httpParam;

        /**
         * 请求参数，不能为null
         */
        public Map<String, String> requesdtParams;

        /**
         * 是否显示loading
         */
        public boolean isLoading;

        /**
         * 显示的loading信息，可以为null
         */
        public String loadingMsg;

        /**
         * 请求头部信息
         */
        public Map<String, String> requestHeaders;

        /**
         * 请求的文件信息
         */
        public List<FileParam> fileParams;
        /**
         * Activity
         */
        public ActionContext context;
        /**
         * 请求URL
         */
        public String requestUrl;

    }

    /**
     * 执行操作命令
     *
     * @param absAction 操作命令
     */
    public void executeAction(AbstractBaseAction absAction) {
        // With no HttpParam, the entity takes the postRequest route, whose loading text always
        // comes from getLoadingMessageText, so the action's own loading message is ignored. Only
        // the http route copies that message into the entity.
        RequestEntity requestEntity = absAction.getRequestEntity();
        if (requestEntity.httpParam == null) {
            postRequest(requestEntity, absAction.getRequestCallback());
        } else {
            requestEntity.loadingMsg = absAction.getLoadingMsg();
            http(absAction.httpMethod(), requestEntity, absAction.getRequestCallback());
        }
    }

    /**
     * Default transport is ObrinorOKHttpClient; JsCardHttpController overrides this with
     * JsCardHttpClient.
     */
    protected ObrinorHttpWrapper getObrinorHttpWrapper() {
        return new ObrinorOKHttpClient();
    }

    /**
     * Builds a new adapter per request that bridges the wrapper's String callback to the typed
     * RequestCallback.
     */
    private <T> HttpCallback<String> getHttpCallback(final RequestCallback<T> callback, final String requestUrl) {
        return new HttpCallback<String>() {

            @Override
            public void onFailure(String message, Exception e) {
                // The callback gets the wrapper's message, or RESULT_FAIL when that message is
                // null or empty, together with the exception, which may be null.
                if (e != null) {
                    e.printStackTrace();
                }
                LogUtils.e(TAG, e != null ? e.toString() : "");
                if (callback != null) {
                    callback.onFailure(TextUtils.isEmpty(message) ? BaseResult.RESULT_FAIL : message, e);
                }
            }

            @Override
            public void onSuccess(String result) {
                try {
                    if (callback != null) {
                        // For example, {"commands":"[{\"a\":1}]"} loses its backslashes, then the
                        // quote before [ and the quote after ] are dropped, giving
                        // {"commands":[{"a":1}]}. Every backslash in the body is removed, not only
                        // those inside commands.
                        if (result.contains("commands")) {
                            //有时返回的是带反斜杠的字符串转成json，咋们也这种处理下
                            result = result.replace("\\", "");
                            result = result.replace("\"[", "[");
                            result = result.replace("]\"}", "]}");
                            // An empty commands string becomes JSON null, so the parser does not
                            // try to read "" as a list.
                            if (result.contains("\"commands\":\"\"")) {
                                result = result.replace("\"commands\":\"\"", "\"commands\":null");
                            }
                        }

                        // Parsing runs before onSuccess, so a parser exception means onSuccess is
                        // never called.
                        T data = callback.parseToObject(result);
                        callback.onSuccess(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e(TAG, e.toString());
                    // Any exception in the try block lands here and is reported as onFailure with
                    // RESULT_FAIL. This includes a null result and an exception thrown by
                    // callback.onSuccess, so a callback can get onFailure after its onSuccess
                    // already ran.
                    onFailure(BaseResult.RESULT_FAIL, e);
                }
            }
        };
    }

    public <T> void http(HttpMethod method, RequestEntity requestEntity, final RequestCallback<T> callback) {
        // A null or empty loadingMsg falls back to getLoadingMessageText. Headers, body and files
        // travel inside httpParam, not in the entity's own maps.
        mObrinorHttpWrapper.http(method,
                requestEntity.isLoading,
                TextUtils.isEmpty(requestEntity.loadingMsg) ? getLoadingMessageText() : requestEntity.loadingMsg,
                requestEntity.context,
                requestEntity.requestUrl,
                requestEntity.httpParam,
                getHttpCallback(callback, requestEntity.requestUrl));
    }


    /**
     * 普通的POST请求
     *
     * @param isLoading   是否显示提示框
     * @param context     panel
     * @param requestUrl  请求的url地址
     * @param params      请求的参数
     * @param headers     请求头部
     * @param callback    请求的回调
     */
    public <T> void postRequest(boolean isLoading, ActionContext context, String requestUrl,
                                Map<String, String> params, Map<String, String> headers, final RequestCallback<T> callback) {
        // Plain form POST: delegates to the multipart overload with a null file list.
        postRequest(isLoading, context, requestUrl, params, headers, null, callback);
    }


    /**
     * 文件上传的POST请求
     *
     * @param isLoading   是否显示提示框
     * @param context     panel
     * @param requestUrl  请求的url地址
     * @param params      请求的参数
     * @param headers     请求头部
     * @param fileParams  请求参数中的文件
     * @param callback    请求的回调
     */
    public <T> void postRequest(boolean isLoading, ActionContext context, String requestUrl,
                                Map<String, String> params, Map<String, String> headers, List<FileParam> fileParams, final RequestCallback<T> callback) {
        // Unlike http, this route always shows getLoadingMessageText as the loading text.
        mObrinorHttpWrapper.postAsyn(
                isLoading,
                getLoadingMessageText(),
                context,
                requestUrl,
                params,
                headers,
                fileParams,
                getHttpCallback(callback, requestUrl));
    }

    /**
     * 发起POST请求
     *
     * @param requestEntity 请求实体
     * @param callback      请求回调
     */
    public <T> void postRequest(RequestEntity requestEntity, final RequestCallback<T> callback) {
        // Unpacks the entity's parameters, headers and files; httpParam and loadingMsg are not
        // used on this path.
        postRequest(
                requestEntity.isLoading,
                requestEntity.context,
                requestEntity.requestUrl,
                requestEntity.requesdtParams,
                requestEntity.requestHeaders,
                requestEntity.fileParams,
                callback);
    }

    /**
     * 获取加载文字信息，子类可以覆盖
     */
    protected String getLoadingMessageText() {
        // Shown on every POST, and on the http route when the entity has no loading message;
        // subclasses override it to change both.
        return "正在处理，请稍等...";
    }


    /**
     * 请求回调
     */
    public static abstract class RequestCallback<T> implements HttpCallback<T> {

        /**
         * 解析为指定对象
         *
         * @param result 服务端返回的字符串
         */
        protected abstract T parseToObject(String result);

    }
}

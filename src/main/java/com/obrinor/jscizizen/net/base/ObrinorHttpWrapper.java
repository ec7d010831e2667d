/*
 * Contract for an HTTP layer that sends GET and POST requests, can show a loading indicator
 * through an ActionContext, and reports results through HttpCallback. ObrinorHttpWrapperImpl folds
 * the shorter deprecated postAsyn overloads into the full one and supplies responseSuccess and
 * responseFailure. Sending, parsing and the secure module are left to subclasses.
 */
package com.obrinor.jscizizen.net.base;

import com.obrinor.jscizizen.net.base.callback.HttpCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.header.HttpHeaders;
import com.obrinor.jscizizen.net.base.param.FileParam;
import com.obrinor.jscizizen.net.base.param.HttpParam;
import com.obrinor.jscizizen.net.base.secure.SecureModule;

import lib.base.ActionContext;

import java.util.List;
import java.util.Map;

public interface ObrinorHttpWrapper {

    /**
     * 超时时间
     */
    long timeOut();

    Map<String, String> params(Map<String, String> params);

    /**
     * HttpParam carries headers, a body media type, a body type, and either form params with files
     * or a JSON string, as ObrinorJustGoAction fills it.
     */
    void http(HttpMethod httpMethod, boolean isLoading, String url, ActionContext context, String msg, HttpParam param, HttpCallback<String> callback);

    void getAsyn(boolean isLoading, String url, ActionContext context, String msg, Map<String, String> params, HttpHeaders headers, HttpCallback<String> callback);

    /**
     * 请求网络
     */
    @Deprecated
    void postAsyn(boolean isLoading, String url, ActionContext context, String msg, Map<String, String> params, HttpCallback<String> callback);

    /**
     * 请求网络
     */
    @Deprecated
    void postAsyn(boolean isLoading, String url, ActionContext context, String msg, Map<String, String> params, Map<String,String> heads, HttpCallback<String> callback);

    /**
     * The fullest post overload; the shorter ones in ObrinorHttpWrapperImpl forward to it with
     * null heads and a null file list.
     */
    @Deprecated
    void postAsyn(boolean isLoading, String url, ActionContext context, String msg, Map<String, String> params, Map<String, String> heads, List<FileParam> paramList, HttpCallback<String> callback);

    String result(HttpHeaders headers, String response);

    @Deprecated
    String result(Map<String, String> headerFields, String response);

    SecureModule getSecureModule();

    void responseSuccess(boolean isLoading, HttpCallback callback, Object obj, ActionContext context);


    void responseFailure(boolean isLoading, HttpCallback callback, ActionContext context, Exception e);


}

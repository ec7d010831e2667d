/*
 * Fills in the shared parts of ObrinorHttpWrapper. The two shorter post overloads delegate down to
 * the one with a file list, and the two response methods hide loading and then notify the
 * callback.
 */
package com.obrinor.jscizizen.net.base;

import com.obrinor.jscizizen.net.base.callback.HttpCallback;

import lib.base.ActionContext;

import java.util.Map;

/**
 * 基础封装实现类
 */
public abstract class ObrinorHttpWrapperImpl implements ObrinorHttpWrapper {


    //默认无文件的简单post
    @Override
    public void postAsyn(boolean isLoading, String url, ActionContext context, String msg, Map<String, String> params, HttpCallback<String> callback) {
        // Passes null heads, and the overload below turns this into a call with a null file list
        // as well.
        postAsyn(isLoading, url, context, msg, params, null, callback);
    }


    @Override
    public void responseFailure(boolean isLoading, HttpCallback callback, ActionContext context, Exception e) {
        // Loading is hidden only when this request showed it and a context exists, and this
        // happens before the callback runs.
        if(context != null && isLoading) {
            context.hideLoading();
        }
        if(callback != null) {
            callback.onFailure("", e);
        }
    }

    /**
     * 请求成功
     *
     */
    @Override
    public void responseSuccess(boolean isLoading, HttpCallback callback, Object obj, ActionContext context) {
        if(context != null && isLoading) {
            context.hideLoading();
        }
        if(callback != null) {
            callback.onSuccess(obj);
        }
    }


    @Override
    public void postAsyn(boolean isLoading, String url, ActionContext context, String msg, Map<String, String> params, Map<String, String> heads, HttpCallback<String> callback) {
        postAsyn(isLoading, url, context, msg, params, heads, null, callback);
    }
}

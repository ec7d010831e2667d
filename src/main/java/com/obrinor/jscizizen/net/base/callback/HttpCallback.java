/*
 * Callback that receives either the parsed response data, or a failure message with its exception.
 */
package com.obrinor.jscizizen.net.base.callback;

/**
 * HTTP请求回调
 * 
 * @param <T> 请求成功后，响应数据的类型
 */
public interface HttpCallback<T> {

    public void onSuccess(T data);

    public void onFailure(String error, Exception exception);
}

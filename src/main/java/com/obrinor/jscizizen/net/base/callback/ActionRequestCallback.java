package com.obrinor.jscizizen.net.base.callback;

/**
 * HTTP请求回调，区分请求成功、服务端返回错误和请求失败三种情况
 * 
 * @param <T> 请求成功后，返回的数据类型
 */
public interface ActionRequestCallback<T> {

    /**
     * Called with the parsed response data once the request has succeeded.
     */
    public void onSuccess(T data);

    /**
     * 服务端返回非成功情况
     * 
     * @param error 服务端返回的错误信息
     */
    public void onServerReturnError(String error);

    public void onFailure(String error, Exception exception);

}

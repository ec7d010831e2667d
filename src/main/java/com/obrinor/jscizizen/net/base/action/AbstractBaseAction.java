/*
 * Base of a request action: subclasses supply the request entity, the callback that receives a T,
 * and the HTTP method.
 */
package com.obrinor.jscizizen.net.base.action;

import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.controller.ObrinorSDKController;

public abstract class AbstractBaseAction<T> {

    /**
     * 返回网络请求需要的参数
     *
     * @return RequestEntity
     */
    public abstract ObrinorSDKController.RequestEntity getRequestEntity();

    /**
     * 返回网络请求回调
     *
     * @return RequestCallback
     */
    public abstract ObrinorSDKController.RequestCallback<T> getRequestCallback();

    /**
     * 请求方式
     * @return Http method
     */
    public abstract HttpMethod httpMethod();

    /**
     * Returns null, and the loading message below is empty, unless a subclass overrides them.
     */
    protected Class<T> getGenericTypeClass() {
        return null;
    }

    public String getLoadingMsg() {
        return "";
    }

}

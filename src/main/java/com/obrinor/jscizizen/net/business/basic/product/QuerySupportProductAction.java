/*
 * Fetches the per-city product configuration list with a POST to the getAppNfc path, and parses
 * the reply as BaseResult of QuerySupportProductResult. The request type is plain Object, so no
 * request class limits what is sent.
 */
package com.obrinor.jscizizen.net.business.basic.product;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.result.BaseResult;

import lib.base.ActionContext;

import java.lang.reflect.Type;

/**
 * 查询支持的产品列表
 */
public class QuerySupportProductAction extends ObrinorJustGoAction<Object, QuerySupportProductResult> {

    /**
     * The compiler checks nothing about paramRequest's content, since it is typed Object; it goes
     * to the base unchanged.
     */
    public QuerySupportProductAction(boolean isOnlyCache,
                                     ActionContext tag,
                                     Object paramRequest,
                                     ErrorCodeActionRequestCallback<QuerySupportProductResult> requestCallback) {
        super(isOnlyCache, tag, paramRequest, requestCallback);
    }

    @Override
    protected Type getBaseResultGenericType() {
        return new TypeToken<BaseResult<QuerySupportProductResult>>() {}.getType();
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String requestUrl() {
        return "/api/v1/basic/getAppNfc";
    }
}

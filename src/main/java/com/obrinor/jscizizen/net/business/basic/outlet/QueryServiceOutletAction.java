/*
 * Requests a city's service site list by POSTing a QueryServiceOutletRequest to the site list
 * path. The reply is parsed as BaseResult of QueryServiceOutletResult, the type the callback is
 * declared to take.
 */
package com.obrinor.jscizizen.net.business.basic.outlet;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.result.BaseResult;

import lib.base.ActionContext;

import java.lang.reflect.Type;

/**
 * 查询服务网点列表
 */
public class QueryServiceOutletAction extends ObrinorJustGoAction<QueryServiceOutletRequest, QueryServiceOutletResult> {

    public QueryServiceOutletAction(boolean isOnlyCache,
                                    ActionContext tag,
                                    QueryServiceOutletRequest paramRequest,
                                    ErrorCodeActionRequestCallback<QueryServiceOutletResult> requestCallback) {
        super(isOnlyCache, tag, paramRequest, requestCallback);
    }

    @Override
    protected Type getBaseResultGenericType() {
        return new TypeToken<BaseResult<QueryServiceOutletResult>>() {}.getType();
    }

    @Override
    public HttpMethod httpMethod() {
        // QueryPaywayAction uses GET and puts its city code in the path, but this query adds
        // nothing to its fixed path, so any filter values must travel in the request object.
        return HttpMethod.POST;
    }

    @Override
    protected String requestUrl() {
        return "/api/v1/basic/serviceSiteList";
    }
}

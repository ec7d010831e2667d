/*
 * Looks up which top-up methods a city supports with a GET request whose path ends in the city
 * code, and has the reply parsed as BaseResult of QueryPaywayResult.
 */
package com.obrinor.jscizizen.net.business.basic.payway;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.result.BaseResult;

import lib.base.ActionContext;

import java.lang.reflect.Type;

/**
 * 查询城市支持的充值方式
 */
public class QueryPaywayAction extends ObrinorJustGoAction<QueryPaywayRequest, QueryPaywayResult> {

    public QueryPaywayAction(boolean isOnlyCache,
                             ActionContext tag,
                             QueryPaywayRequest paramRequest,
                             ErrorCodeActionRequestCallback<QueryPaywayResult> requestCallback) {
        super(isOnlyCache, tag, paramRequest, requestCallback);
    }

    @Override
    protected Type getBaseResultGenericType() {
        return new TypeToken<BaseResult<QueryPaywayResult>>() {}.getType();
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.GET;
    }

    @Override
    protected String requestUrl() {
        // The city code is read from mParam and added as the last path segment: code 3201 gives
        // /api/v1/basic/queryCityPayments/3201. A null code makes the path end in the text null,
        // and a null mParam throws NullPointerException.
        return "/api/v1/basic/queryCityPayments/" + mParam.getCityCode();
    }
}

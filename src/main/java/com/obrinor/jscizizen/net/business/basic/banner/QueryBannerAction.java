/*
 * Builds the banner query as a GET whose path ends with the city code read from mParam, and reads
 * the reply as BaseResult<QueryBannerResult>. For example, a city code of X gives
 * /api/v1/basic/banner/X. The other arguments pass unchanged to ObrinorJustGoAction.
 */
package com.obrinor.jscizizen.net.business.basic.banner;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.result.BaseResult;

import lib.base.ActionContext;

import java.lang.reflect.Type;

/**
 * <pre>
 *     desc  : 查询广告banner Action
 * </pre>
 */

public class QueryBannerAction extends ObrinorJustGoAction<QueryBannerRequest, QueryBannerResult> {
    public QueryBannerAction(boolean silent, ActionContext actionContext, QueryBannerRequest param, ErrorCodeActionRequestCallback<QueryBannerResult> callback) {
        super(silent, actionContext, param, callback);
    }

    @Override
    protected String requestUrl() {
        // mParam must be non-null here. String concatenation turns a null city code into the
        // literal segment null.
        return "/api/v1/basic/banner/" + mParam.getCityCode();
    }

    @Override
    protected Type getBaseResultGenericType() {
        return new TypeToken<BaseResult<QueryBannerResult>>() {
        }.getType();
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.GET;
    }
}

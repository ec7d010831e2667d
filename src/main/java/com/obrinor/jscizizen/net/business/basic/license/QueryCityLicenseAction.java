/*
 * Fetches a city's card service agreement by POSTing a QueryCityLicenseRequest to a fixed path,
 * and has the reply parsed as BaseResult of QueryCityLicenseResult. The rest of the request flow
 * belongs to the ObrinorJustGoAction base.
 */
package com.obrinor.jscizizen.net.business.basic.license;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.result.BaseResult;

import lib.base.ActionContext;

import java.lang.reflect.Type;

/**
 * 查询城市卡服务协议
 */
public class QueryCityLicenseAction extends ObrinorJustGoAction<QueryCityLicenseRequest, QueryCityLicenseResult> {

    /**
     * All four arguments go to the base constructor unchanged; this class itself never reads
     * isOnlyCache or tag.
     */
    public QueryCityLicenseAction(boolean isOnlyCache,
                                  ActionContext tag,
                                  QueryCityLicenseRequest paramRequest,
                                  ErrorCodeActionRequestCallback<QueryCityLicenseResult> requestCallback) {
        super(isOnlyCache, tag, paramRequest, requestCallback);
    }

    @Override
    protected Type getBaseResultGenericType() {
        return new TypeToken<BaseResult<QueryCityLicenseResult>>() {}.getType();
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String requestUrl() {
        return "/api/v1/basic/cardAgreement";
    }
}

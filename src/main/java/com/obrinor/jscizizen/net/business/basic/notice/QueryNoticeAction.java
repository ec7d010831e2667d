/*
 * Loads one page of a city's news list. A QueryNoticeRequest is POSTed to the notice list path,
 * and the reply is parsed into BaseResult of QueryNoticeResult, which holds the items and the
 * bottom flag.
 */
package com.obrinor.jscizizen.net.business.basic.notice;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.result.BaseResult;

import lib.base.ActionContext;

import java.lang.reflect.Type;

/**
 * 查询城市资讯列表
 */
public class QueryNoticeAction extends ObrinorJustGoAction<QueryNoticeRequest, QueryNoticeResult> {

    public QueryNoticeAction(boolean isOnlyCache,
                             ActionContext tag,
                             QueryNoticeRequest paramRequest,
                             ErrorCodeActionRequestCallback<QueryNoticeResult> requestCallback) {
        super(isOnlyCache, tag, paramRequest, requestCallback);
    }

    @Override
    protected Type getBaseResultGenericType() {
        // The anonymous TypeToken keeps the full generic type despite erasure, and it must name
        // the same result type as the class's second type argument, QueryNoticeResult.
        return new TypeToken<BaseResult<QueryNoticeResult>>() {}.getType();
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String requestUrl() {
        return "/api/v1/basic/noticeList";
    }
}

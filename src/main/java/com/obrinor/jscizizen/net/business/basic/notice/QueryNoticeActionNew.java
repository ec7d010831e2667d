package com.obrinor.jscizizen.net.business.basic.notice;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.result.BaseResult;

import lib.base.ActionContext;

import java.lang.reflect.Type;

/**
 * Action bound to the notice list endpoint, sent as POST with a QueryNoticeRequest body.
 */
public class QueryNoticeActionNew extends ObrinorJustGoAction<QueryNoticeRequest, QueryNoticeResult> {
    public QueryNoticeActionNew(boolean isForceSendRequest, ActionContext actionContext, QueryNoticeRequest queryNoticeRequest, ErrorCodeActionRequestCallback<QueryNoticeResult> requestCallback) {
        super(isForceSendRequest, actionContext, queryNoticeRequest, requestCallback);
    }

    @Override
    protected Type getBaseResultGenericType() {
        // The anonymous TypeToken subclass keeps the full generic type
        // BaseResult<QueryNoticeResult> at runtime; a plain class literal would lose
        // QueryNoticeResult to erasure, so Gson could not build the typed result.
        return new TypeToken<BaseResult<QueryNoticeResult>>() {
        }.getType();
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String requestUrl() {
        return "/api/v1/basic/noticeListNew";
    }
}

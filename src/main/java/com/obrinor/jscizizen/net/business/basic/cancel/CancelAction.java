/*
 * Describes the member cancellation request: a GET to a fixed path with no path variables. It
 * takes any Object as its parameter and reports to a callback typed on Object. The constructor
 * arguments pass unchanged to ObrinorJustGoAction.
 */
package com.obrinor.jscizizen.net.business.basic.cancel;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.result.BaseResult;
import com.obrinor.jscizizen.net.business.basic.version.QueryAppVersionResult;

import lib.base.ActionContext;

import java.lang.reflect.Type;

/**
 * 注销用户
 */
public class CancelAction extends ObrinorJustGoAction<Object, Object> {
    /**
     * Callers need no typed result here, since the callback's type argument is Object.
     */
    public CancelAction(boolean silent, ActionContext actionContext, Object param, ErrorCodeActionRequestCallback<Object> callback) {
        super(silent, actionContext, param, callback);
    }

    @Override
    protected String requestUrl() {
        return "/api/v1/member/cancel";
    }

    @Override
    protected Type getBaseResultGenericType() {
        return new TypeToken<BaseResult<QueryAppVersionResult>>() {
        }.getType();
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.GET;
    }
}

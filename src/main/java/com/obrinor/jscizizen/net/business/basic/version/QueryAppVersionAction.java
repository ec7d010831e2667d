/*
 * Describes the app version query: a GET on the basic version path whose reply is read as
 * BaseResult<QueryAppVersionResult>. The request is typed Object, so any value, or null, is passed
 * through the constructor to ObrinorJustGoAction.
 */
package com.obrinor.jscizizen.net.business.basic.version;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.result.BaseResult;

import lib.base.ActionContext;

import java.lang.reflect.Type;

public class QueryAppVersionAction extends ObrinorJustGoAction<Object,QueryAppVersionResult> {
    public QueryAppVersionAction(boolean isCancelable, ActionContext actionContext, Object request, ErrorCodeActionRequestCallback<QueryAppVersionResult> callback) {
        super(isCancelable, actionContext, request, callback);
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.GET;
    }

    @Override
    protected String requestUrl() {
        return "/api/v1/basic/version";
    }

    @Override
    protected Type getBaseResultGenericType() {
        // The anonymous TypeToken subclass records the full generic type, which erasure would
        // otherwise drop.
        return new TypeToken<BaseResult<QueryAppVersionResult>>() {}.getType();
    }
}

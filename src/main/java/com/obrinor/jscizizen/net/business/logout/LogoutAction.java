/*
 * Issues a logout as an HTTP GET to a fixed member path, using Object for both the request and the
 * result, so no particular request shape or reply payload is declared. All four constructor
 * arguments go unchanged to ObrinorJustGoAction.
 */
package com.obrinor.jscizizen.net.business.logout;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.result.BaseResult;

import lib.base.ActionContext;

import java.lang.reflect.Type;

public class LogoutAction extends ObrinorJustGoAction<Object, Object> {

    public LogoutAction(boolean showLoading, ActionContext context, Object request,
    		ErrorCodeActionRequestCallback<Object> actionRequestCallback) {
        super(showLoading, context, request, actionRequestCallback);
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.GET;
    }

    @Override
    protected String requestUrl() {
        return "/api/v1/member/logout";
    }

    /**
     * BaseResult<Object> leaves the payload untyped.
     */
    @Override
    protected Type getBaseResultGenericType() {
        return new TypeToken<BaseResult<Object>>() {
        }.getType();
    }

}

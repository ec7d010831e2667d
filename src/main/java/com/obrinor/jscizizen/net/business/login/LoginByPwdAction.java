/*
 * Sends a password login: it posts a LoginByPwdRequest to a fixed relative path and declares the
 * reply as BaseResult<LoginResult>. It uses the same result type as the SMS login action and
 * differs from it only in request type and path. All constructor arguments go unchanged to
 * ObrinorJustGoAction.
 */
package com.obrinor.jscizizen.net.business.login;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.result.BaseResult;

import lib.base.ActionContext;

import java.lang.reflect.Type;

public class LoginByPwdAction extends ObrinorJustGoAction<LoginByPwdRequest, LoginResult> {

    public LoginByPwdAction(boolean showLoading, ActionContext context, LoginByPwdRequest request,
    		ErrorCodeActionRequestCallback<LoginResult> actionRequestCallback) {
        super(showLoading, context, request, actionRequestCallback);
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String requestUrl() {
        return "/api/v1/auth/login";
    }

    /**
     * The TypeToken subclass keeps LoginResult visible at runtime despite erasure.
     */
    @Override
    protected Type getBaseResultGenericType() {
        return new TypeToken<BaseResult<LoginResult>>() {
        }.getType();
    }
}

/*
 * Declares member registration as a POST action that yields a RegisterResult. The constructor
 * forwards the flag, context, request and callback to ObrinorJustGoAction, and the overrides
 * supply method, relative path and response type.
 */
package com.obrinor.jscizizen.net.business.register;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.result.BaseResult;

import lib.base.ActionContext;

import java.lang.reflect.Type;

/**
 * <p>
 * 会员注册
 */
public class RegisterAction extends ObrinorJustGoAction<RegisterRequest, RegisterResult> {

    public RegisterAction(boolean isTipsServiceError, ActionContext context, RegisterRequest param,
                          ErrorCodeActionRequestCallback<RegisterResult> callback) {
        super(isTipsServiceError, context, param, callback);
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String requestUrl() {
        return "/api/v1/member/register";
    }

    @Override
    protected Type getBaseResultGenericType() {
        // The envelope type names RegisterResult, matching the callback's type argument, so the
        // two must change together.
        return new TypeToken<BaseResult<RegisterResult>>() {}.getType();
    }

}

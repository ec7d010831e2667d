/*
 * Sends an SMS-code login: it posts a LoginBySmsRequest, holding a check code and a mobile number,
 * to a fixed relative path. It declares the reply as a BaseResult wrapping LoginResult. The
 * constructor passes all four arguments unchanged to ObrinorJustGoAction.
 */
package com.obrinor.jscizizen.net.business.login;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.result.BaseResult;

import lib.base.ActionContext;

import java.lang.reflect.Type;

/**
 * 短信登录
 */
public class LoginByMsgAction extends ObrinorJustGoAction<LoginBySmsRequest, LoginResult> {

    public LoginByMsgAction(boolean showLoading, ActionContext context, LoginBySmsRequest request,
    		ErrorCodeActionRequestCallback<LoginResult> actionRequestCallback) {
        super(showLoading, context, request, actionRequestCallback);
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String requestUrl() {
        return "/api/v1/auth/smsLogin";
    }

    /**
     * The anonymous TypeToken subclass keeps the type argument LoginResult at runtime, where a
     * plain class literal would lose it to erasure.
     */
    @Override
    protected Type getBaseResultGenericType() {
        return new TypeToken<BaseResult<LoginResult>>() {
        }.getType();
    }
}

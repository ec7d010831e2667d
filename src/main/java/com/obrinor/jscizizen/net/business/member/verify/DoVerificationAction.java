/*
 * Describes one POST call to the member verification path. The constructor hands the login-refresh
 * flag, context, request body and callback to the base action, and the overrides supply the
 * method, the path and the generic result type.
 */
package com.obrinor.jscizizen.net.business.member.verify;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.result.BaseResult;

import lib.base.ActionContext;

import java.lang.reflect.Type;

/**
 * <Pre>
 *  实名认证
 * </Pre>
 */
public class DoVerificationAction extends ObrinorJustGoAction<DoVerificationRequest, Object> {

    public DoVerificationAction(boolean shouldRefreshLogin, ActionContext actionContext,
                                DoVerificationRequest param,
                                ErrorCodeActionRequestCallback<Object> callBack) {
        super(shouldRefreshLogin, actionContext, param, callBack);
    }

    @Override
    protected Type getBaseResultGenericType() {
        // The anonymous TypeToken subclass keeps the type argument Object, which a plain class
        // literal would lose to erasure.
        return new TypeToken<BaseResult<Object>>() {
        }.getType();
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    /**
     * 请求路径
     */
    @Override
    protected String requestUrl() {
        return "/api/v1/member/verification";
    }
}

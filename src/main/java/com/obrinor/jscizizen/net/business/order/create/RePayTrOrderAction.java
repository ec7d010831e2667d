/*
 * Asks for payment on an existing union order by POSTing a TrRepayRequest to the repay endpoint.
 * The response is bound to CreateTrOrderResult, the same class a fresh CreateTrOrderAction
 * returns, so the caller can handle payInfo from either call the same way.
 */
package com.obrinor.jscizizen.net.business.order.create;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.result.BaseResult;

import lib.base.ActionContext;

import java.lang.reflect.Type;

/**
 * 功能：重新拉起三方支付
 */

public class RePayTrOrderAction extends ObrinorJustGoAction<TrRepayRequest,CreateTrOrderResult> {

    public RePayTrOrderAction(boolean showProgress, ActionContext actionContext, TrRepayRequest param, ErrorCodeActionRequestCallback<CreateTrOrderResult> requestCallback) {
        super(showProgress, actionContext, param, requestCallback);
    }

    @Override
    protected Type getBaseResultGenericType() {
        return new TypeToken<BaseResult<CreateTrOrderResult>>(){}.getType();
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String requestUrl() {
        return "/api/v1/order/unionRePayOrder";
    }
}

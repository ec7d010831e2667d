/*
 * Places an order by POSTing a CreateTrOrderRequest to the union order-place endpoint and binds
 * the response to CreateTrOrderResult. RePayTrOrderAction uses the same result type, so a first
 * order and a repay give the caller the same fields, payInfo among them.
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
 * 功能：创建银联交通订单
 */

public class CreateTrOrderAction extends ObrinorJustGoAction<CreateTrOrderRequest,CreateTrOrderResult> {
    public CreateTrOrderAction(boolean showProgress, ActionContext actionContext, CreateTrOrderRequest param, ErrorCodeActionRequestCallback<CreateTrOrderResult> requestCallback) {
        super(showProgress, actionContext, param, requestCallback);
    }

    @Override
    protected Type getBaseResultGenericType() {
        // TypeToken keeps BaseResult<CreateTrOrderResult> as a full parameterized type at runtime.
        return new TypeToken<BaseResult<CreateTrOrderResult>>(){}.getType();
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String requestUrl() {
        return "/api/v1/order/unionOrderPlace";
    }
}

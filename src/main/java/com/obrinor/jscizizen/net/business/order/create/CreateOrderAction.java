/*
 * Places an order by POSTing a CreateOrderRequest to the order-place endpoint and binds the
 * response body to CreateOrderResult, which gives the callback the main order id and the total
 * amount. The shared base action runs the request and the callbacks; this class only fixes the
 * method, the path and the result type.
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
 * 功能：创建订单
 */

public class CreateOrderAction extends ObrinorJustGoAction<CreateOrderRequest,CreateOrderResult> {

    public CreateOrderAction(boolean showProgress, ActionContext actionContext, CreateOrderRequest param, ErrorCodeActionRequestCallback<CreateOrderResult> requestCallback) {
        super(showProgress, actionContext, param, requestCallback);
    }

    @Override
    protected Type getBaseResultGenericType() {
        return new TypeToken<BaseResult<CreateOrderResult>>(){}.getType();
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String requestUrl() {
        return "/api/v1/order/orderPlace";
    }
}

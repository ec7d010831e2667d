/*
 * Submits an order payment as a POST to a fixed path and reads the reply as a BaseResult wrapping
 * an OrderPayResult.
 */
package com.obrinor.jscizizen.net.business.order.pay;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.result.BaseResult;

import lib.base.ActionContext;

import java.lang.reflect.Type;

public class OrderPayAction extends ObrinorJustGoAction<OrderPayRequest, OrderPayResult> {

    public OrderPayAction(boolean showProgress, ActionContext actionContext, OrderPayRequest param, ErrorCodeActionRequestCallback<OrderPayResult> requestCallback) {
        super(showProgress, actionContext, param, requestCallback);
    }

    /**
     * Gson's TypeToken subclass keeps the nested generic type that erasure would remove, so the
     * reply's inner payload is bound as OrderPayResult.
     */
    @Override
    protected Type getBaseResultGenericType() {
        return new TypeToken<BaseResult<OrderPayResult>>() {
        }.getType();
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    /**
     * The path carries no order id, unlike the detail lookup; mainOrderId exists only as a field
     * of OrderPayRequest.
     */
    @Override
    protected String requestUrl() {
        return "/api/v1/order/orderPay";
    }
}

/*
 * Declares the order prepaid call as a POST action. The constructor hands the error-tip flag,
 * context, request and callback straight to ObrinorJustGoAction, and the three overrides supply
 * the HTTP method, the relative path and the Gson type of the response envelope.
 */
package com.obrinor.jscizizen.net.business.order.smk;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.result.BaseResult;

import lib.base.ActionContext;

import java.lang.reflect.Type;

/**
 * <p>
 * 支付预下单
 */
public class PreOrderSMKAction extends ObrinorJustGoAction<PreOrderSMKRequest, Object> {

    public PreOrderSMKAction(boolean isTipsServiceError, ActionContext context, PreOrderSMKRequest param,
                             ErrorCodeActionRequestCallback<Object> callback) {
        super(isTipsServiceError, context, param, callback);
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String requestUrl() {
        return "/api/v1/order/orderPrepaid";
    }

    @Override
    protected Type getBaseResultGenericType() {
        // The anonymous TypeToken subclass keeps the generic argument that erasure would drop.
        // With Object as that argument, the data part has no fixed class.
        return new TypeToken<BaseResult<Object>>() {}.getType();
    }

}

/*
 * Fetches one order's details with a GET whose path ends in the main order id. The reply is read
 * as a BaseResult wrapping a QueryOrderDetailResult.
 */
package com.obrinor.jscizizen.net.business.order.detail;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.result.BaseResult;

import lib.base.ActionContext;

import java.lang.reflect.Type;

public class QueryOrderDetailAction extends ObrinorJustGoAction<QueryOrderDetailRequest, QueryOrderDetailResult> {

    public QueryOrderDetailAction(boolean showProgress, ActionContext actionContext, QueryOrderDetailRequest param, ErrorCodeActionRequestCallback<QueryOrderDetailResult> requestCallback) {
        super(showProgress, actionContext, param, requestCallback);
    }

    /**
     * The anonymous TypeToken subclass keeps the full generic type
     * BaseResult<QueryOrderDetailResult> at runtime, which erasure would otherwise drop.
     */
    @Override
    protected Type getBaseResultGenericType() {
        return new TypeToken<BaseResult<QueryOrderDetailResult>>() {
        }.getType();
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.GET;
    }

    /**
     * The id is appended without encoding, so id "A1" gives "/api/v1/order/queryOrderInfo/A1", and
     * a null id becomes the text "null".
     */
    @Override
    protected String requestUrl() {
        return "/api/v1/order/queryOrderInfo/" + mParam.getMainOrderId();
    }
}

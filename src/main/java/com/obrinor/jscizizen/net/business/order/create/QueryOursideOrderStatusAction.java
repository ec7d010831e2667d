/*
 * Looks up an order by coupon code with a GET request and binds the response to
 * QueryOutsideOrderStatusResult. Unlike the other actions in this package, the path itself is
 * built from the request.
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
 * 功能：按电子券查询订单状态
 */

public class QueryOursideOrderStatusAction extends ObrinorJustGoAction<QueryOutsideOrderStatusRequest,QueryOutsideOrderStatusResult> {
    public QueryOursideOrderStatusAction(boolean showProgress, ActionContext actionContext, QueryOutsideOrderStatusRequest param, ErrorCodeActionRequestCallback<QueryOutsideOrderStatusResult> requestCallback) {
        super(showProgress, actionContext, param, requestCallback);
    }

    @Override
    protected Type getBaseResultGenericType() {
        return new TypeToken<BaseResult<QueryOutsideOrderStatusResult>>(){}.getType();
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.GET;
    }

    @Override
    protected String requestUrl() {
        // Appends the coupon code from the inherited mParam exactly as it is, with no encoding
        // step here. A null code becomes the text null in the path.
        return "/api/v1/order/queryOrderInfoByCoupon/"+mParam.getCouponCode();
    }
}

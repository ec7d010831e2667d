/*
 * Describes the coupon count call: a POST to a fixed path whose result type is
 * BaseResult<QueryCouponNumResult>. It takes the same QueryCouponListRequest type as the list
 * call. Unlike QueryCouponListAction, it adds no paging values to the URL.
 */
package com.obrinor.jscizizen.net.business.order.coupon;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.result.BaseResult;

import lib.base.ActionContext;

import java.lang.reflect.Type;

/**
 * <Pre>
 * 优惠卷数量
 * </Pre>
 */
public class QueryCouponNumAction extends ObrinorJustGoAction<QueryCouponListRequest, QueryCouponNumResult> {

    public QueryCouponNumAction(boolean shouldRefreshLogin, ActionContext actionContext,
                               QueryCouponListRequest param,
                               ErrorCodeActionRequestCallback<QueryCouponNumResult> callBack) {
        super(shouldRefreshLogin, actionContext, param, callBack);
    }

    @Override
    protected Type getBaseResultGenericType() {
        // The anonymous subclass records the full generic type for the base action.
        return new TypeToken<BaseResult<QueryCouponNumResult>>() {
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
        return "/api/v1/order/queryCouponCount";
    }
}

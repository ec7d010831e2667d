/*
 * Describes the paged coupon list call. The request object is both handed to the base action and
 * kept in a field, so requestUrl can read its page values each time it builds the path.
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
 * 优惠卷列表
 * </Pre>
 */
public class QueryCouponListAction extends ObrinorJustGoAction<QueryCouponListRequest, QueryCouponListResult> {

    /**
     * This is the same reference passed to super, so changes made to the request after
     * construction show up in the next path built.
     */
    private QueryCouponListRequest param;

    public QueryCouponListAction(boolean shouldRefreshLogin, ActionContext actionContext,
                               QueryCouponListRequest param,
                               ErrorCodeActionRequestCallback<QueryCouponListResult> callBack) {
        super(shouldRefreshLogin, actionContext, param, callBack);
        this.param = param;
    }

    @Override
    protected Type getBaseResultGenericType() {
        return new TypeToken<BaseResult<QueryCouponListResult>>() {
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
        // With page 2 and the default page size of 10, this yields
        // /api/v1/order/queryCoupon?pageNo=2&pageSize=10.
        return "/api/v1/order/queryCoupon" + "?pageNo=" +
                param.getPage() + "&pageSize=" + param.getPageSize();
    }
}

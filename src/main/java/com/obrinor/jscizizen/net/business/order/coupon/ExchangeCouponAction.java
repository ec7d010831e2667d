/*
 * Describes the POST call that exchanges a coupon code. It passes its flag, context,
 * ExchangeCouponRequest and callback to the base action and names the path, method and result
 * type. The result type is the same QueryCouponListResult shape that the coupon list call uses.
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
 * 兑换优惠券
 * </Pre>
 */
public class ExchangeCouponAction extends ObrinorJustGoAction<ExchangeCouponRequest, QueryCouponListResult> {

    public ExchangeCouponAction(boolean shouldRefreshLogin, ActionContext actionContext,
                               ExchangeCouponRequest param,
                               ErrorCodeActionRequestCallback<QueryCouponListResult> callBack) {
        super(shouldRefreshLogin, actionContext, param, callBack);
    }

    @Override
    protected Type getBaseResultGenericType() {
        // Builds BaseResult<QueryCouponListResult> as a full generic type; the anonymous subclass
        // is what keeps the type argument.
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
        return "/api/v1/coupon/exchangeCoupon";
    }
}

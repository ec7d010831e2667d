/*
 * Sends a coupon check as a POST to the coupon-check endpoint, carrying a CheckCouponRequest. The
 * payload type is Object, so no response class is bound. The shared base action runs the request
 * and the callbacks; this class only fixes the method, the path and the result type.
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
 * 功能：校验电子券
 */

public class CheckCouponAction extends ObrinorJustGoAction<CheckCouponRequest,Object> {

    public CheckCouponAction(boolean showProgress, ActionContext actionContext, CheckCouponRequest param, ErrorCodeActionRequestCallback<Object> requestCallback) {
        super(showProgress, actionContext, param, requestCallback);
    }

    @Override
    protected Type getBaseResultGenericType() {
        // The anonymous TypeToken subclass keeps the full type BaseResult<Object> at runtime,
        // which erasure would otherwise lose.
        return new TypeToken<BaseResult<Object>>(){}.getType();
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String requestUrl() {
        return "/api/v1/coupon/checkCoupon";
    }
}

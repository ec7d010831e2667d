/*
 * Configures the query for the card-opening amount and the recharge amount list. It sends a POST
 * to a fixed path with a QueryAmountRequest as its parameter, and the reply is read as
 * BaseResult<QueryAmountResult>. The constructor arguments go unchanged to ObrinorJustGoAction.
 */
package com.obrinor.jscizizen.net.business.basic.amount;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.result.BaseResult;

import lib.base.ActionContext;

import java.lang.reflect.Type;

/**
 * <pre>
 *     desc  : 查询开卡金额和充值金额列表 Action
 * </pre>
 */

public class QueryAmountAction extends ObrinorJustGoAction<QueryAmountRequest, QueryAmountResult> {

    public QueryAmountAction(boolean silent, ActionContext actionContext, QueryAmountRequest param, ErrorCodeActionRequestCallback<QueryAmountResult> callback) {
        super(silent, actionContext, param, callback);
    }

    @Override
    protected String requestUrl() {
        return "/api/v1/basic/queryRechargeAndOpenAmount";
    }

    @Override
    protected Type getBaseResultGenericType() {
        // The anonymous TypeToken subclass keeps the full generic type that erasure would
        // otherwise drop, so Gson knows to build a QueryAmountResult inside BaseResult.
        return new TypeToken<BaseResult<QueryAmountResult>>() {
        }.getType();
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

}

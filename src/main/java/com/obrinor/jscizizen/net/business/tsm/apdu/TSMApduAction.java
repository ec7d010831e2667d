/*
 * Declares the APDU result report as a POST action. It sends a TSMApduRequest and expects a
 * TSMOperateResult back. The overrides supply the method, the relative path and the Gson envelope
 * type, and everything else is left to ObrinorJustGoAction.
 */
package com.obrinor.jscizizen.net.business.tsm.apdu;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.result.BaseResult;
import com.obrinor.jscizizen.net.business.tsm.TSMOperateResult;

import lib.base.ActionContext;

import java.lang.reflect.Type;

/**
 * <p>
 * 上报APDU执行结果
 */
public class TSMApduAction extends ObrinorJustGoAction<TSMApduRequest, TSMOperateResult> {

    public TSMApduAction(boolean isTipsServiceError, ActionContext context, TSMApduRequest param,
                         ErrorCodeActionRequestCallback<TSMOperateResult> callback) {
        super(isTipsServiceError, context, param, callback);
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String requestUrl() {
        return "/api/v1/tsm/apduResult";
    }

    @Override
    protected Type getBaseResultGenericType() {
        // The parsed data is a TSMOperateResult, so its tsmApduResult field carries the nested
        // object from the response. Keep this argument matched to the class's second type
        // argument.
        return new TypeToken<BaseResult<TSMOperateResult>>() {}.getType();
    }

}

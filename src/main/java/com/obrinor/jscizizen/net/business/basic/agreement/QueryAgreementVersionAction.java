package com.obrinor.jscizizen.net.business.basic.agreement;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.result.BaseResult;

import lib.base.ActionContext;

import java.lang.reflect.Type;

/**
 * <pre>
 *     desc  : 查询最新协议版本 Action
 * </pre>
 */

public class QueryAgreementVersionAction extends ObrinorJustGoAction<Object, QueryAgreementVersionResult> {

    /**
     * The parameter is typed as Object, so any request body can be passed. The silent flag and
     * callback go unchanged to ObrinorJustGoAction.
     */
    public QueryAgreementVersionAction(boolean silent, ActionContext actionContext, Object param, ErrorCodeActionRequestCallback<QueryAgreementVersionResult> callback) {
        super(silent, actionContext, param, callback);
    }

    @Override
    protected String requestUrl() {
        // This is a relative path. The base action is expected to add the host.
        return "/api/v1/basic/lastagreement";
    }

    @Override
    protected Type getBaseResultGenericType() {
        return new TypeToken<BaseResult<QueryAgreementVersionResult>>() {
        }.getType();
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

}

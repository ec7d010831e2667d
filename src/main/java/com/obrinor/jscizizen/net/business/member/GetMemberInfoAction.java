/*
 * Fetches a member profile as an HTTP GET to a fixed path. The request type is Object, and the
 * reply is declared as a BaseResult wrapping MemberInfoResult. All constructor arguments go
 * unchanged to ObrinorJustGoAction.
 */
package com.obrinor.jscizizen.net.business.member;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.result.BaseResult;

import lib.base.ActionContext;

import java.lang.reflect.Type;

public class GetMemberInfoAction extends ObrinorJustGoAction<Object, MemberInfoResult> {
	
    public GetMemberInfoAction(boolean showLoading, ActionContext context, Object request,
    		ErrorCodeActionRequestCallback<MemberInfoResult> actionRequestCallback) {
        super(showLoading, context, request, actionRequestCallback);
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.GET;
    }

    @Override
    protected String requestUrl() {
        return "/api/v1/member/info";
    }

    /**
     * The TypeToken subclass keeps MemberInfoResult at runtime, so the reply's payload type is not
     * lost to erasure.
     */
    @Override
    protected Type getBaseResultGenericType() {
        return new TypeToken<BaseResult<MemberInfoResult>>() {
        }.getType();
    }
}

/*
 * Posts a SetLoginPwdRequest to the set-password endpoint through ObrinorJustGoAction and parses
 * the reply as BaseResult<ChangePwdResult>. It shares that result type with the change and reset
 * password actions.
 */
package com.obrinor.jscizizen.net.business.member.pwd.set;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.result.BaseResult;
import com.obrinor.jscizizen.net.business.member.pwd.ChangePwdResult;

import lib.base.ActionContext;

import java.lang.reflect.Type;

/**
 * 设置密码 Action
 */
public class SetLoginPwdAction extends ObrinorJustGoAction<SetLoginPwdRequest, ChangePwdResult> {

    public SetLoginPwdAction(boolean needTicket, ActionContext context, SetLoginPwdRequest request,
                             ErrorCodeActionRequestCallback<ChangePwdResult> callback) {
        // The ticket flag, context, request and callback go to the base constructor untouched;
        // this class only fixes the method, path and result type.
        super(needTicket, context, request, callback);
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String requestUrl() {
        return "/api/v1/member/setPwd";
    }

	@Override
	protected Type getBaseResultGenericType() {
		return new TypeToken< BaseResult<ChangePwdResult>>() {
		}.getType();
	}

}

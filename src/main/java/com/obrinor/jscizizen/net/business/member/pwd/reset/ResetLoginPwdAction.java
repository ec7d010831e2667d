/*
 * Posts a ResetLoginPwdRequest, made up of the mobile number, SMS check code and new password, to
 * the reset-password endpoint through ObrinorJustGoAction. It reuses ChangePwdResult from the
 * change-password action as its payload type, so the callback sees the same result class whether
 * the password was changed or reset.
 */
package com.obrinor.jscizizen.net.business.member.pwd.reset;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.result.BaseResult;
import com.obrinor.jscizizen.net.business.member.pwd.ChangePwdResult;

import lib.base.ActionContext;

import java.lang.reflect.Type;

/**
 * 登录密码重置 Action
 */
public class ResetLoginPwdAction extends ObrinorJustGoAction<ResetLoginPwdRequest, ChangePwdResult> {

    public ResetLoginPwdAction(boolean needTicket, ActionContext context, ResetLoginPwdRequest request,
                               ErrorCodeActionRequestCallback< ChangePwdResult> callback) {
        super(needTicket, context, request, callback);
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String requestUrl() {
        return "/api/v1/member/resetPwd";
    }

	@Override
	protected Type getBaseResultGenericType() {
		// The generic argument here must stay ChangePwdResult to match the callback declared in
		// the constructor.
		return new TypeToken< BaseResult<ChangePwdResult> >() {
		}.getType();
	}

}

/*
 * Posts a ChangePwdRequest to the change-password endpoint and parses the reply as
 * BaseResult<ChangePwdResult>. ChangePwdResult is also the result type of the reset and set
 * login-password actions, so a change to that class affects all three.
 */
package com.obrinor.jscizizen.net.business.member.pwd;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.result.BaseResult;

import lib.base.ActionContext;

import java.lang.reflect.Type;

/**
 * @Description: 修改登录密码Action
 */
public class ChangePwdAction extends ObrinorJustGoAction<ChangePwdRequest, ChangePwdResult> {

    public ChangePwdAction(boolean needTicket, ActionContext context, ChangePwdRequest request,
                           ErrorCodeActionRequestCallback<ChangePwdResult> callback) {
        super(needTicket, context, request, callback);
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String requestUrl() {
        return "/api/v1/member/changePwd";
    }

	@Override
	protected Type getBaseResultGenericType() {
		 // The anonymous TypeToken subclass preserves the ChangePwdResult argument that erasure
		 // would otherwise lose when the response is parsed.
		 return new TypeToken<BaseResult<ChangePwdResult>>() {
         }.getType();
	}

}

/*
 * Rebinds a member's mobile number by posting a ChangeMobileRequest, which carries the old number,
 * the new number and a check code, to a fixed member path. The reply is declared as BaseResult
 * wrapping ChangeMobileResult, which holds a mobile number and a token. The constructor passes all
 * arguments on to ObrinorJustGoAction.
 */
package com.obrinor.jscizizen.net.business.member.mobile;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.result.BaseResult;

import lib.base.ActionContext;

import java.lang.reflect.Type;

/**
 * 换绑手机请求
 */
public class ChangeMobileAction extends ObrinorJustGoAction<ChangeMobileRequest, ChangeMobileResult> {

    public ChangeMobileAction(boolean showLoading, ActionContext context, ChangeMobileRequest request,
    		ErrorCodeActionRequestCallback<ChangeMobileResult> actionRequestCallback) {
        super(showLoading, context, request, actionRequestCallback);
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String requestUrl() {
        return "/api/v1/member/updateMobileNo";
    }

    @Override
    protected Type getBaseResultGenericType() {
        return new TypeToken<BaseResult<ChangeMobileResult>>() {
        }.getType();
    }
}

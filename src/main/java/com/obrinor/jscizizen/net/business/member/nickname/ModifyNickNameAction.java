/*
 * Changes a member's nickname by posting a ModifyNickNameRequest to a fixed member path. The reply
 * is declared as BaseResult<Object>, so no typed payload is declared. All four constructor
 * arguments are passed unchanged to ObrinorJustGoAction.
 */
package com.obrinor.jscizizen.net.business.member.nickname;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.result.BaseResult;

import lib.base.ActionContext;

import java.lang.reflect.Type;

/**
 * 修改昵称
 */
public class ModifyNickNameAction extends ObrinorJustGoAction<ModifyNickNameRequest, Object> {

    public ModifyNickNameAction(boolean showLoading, ActionContext context, ModifyNickNameRequest request,
    		ErrorCodeActionRequestCallback<Object> actionRequestCallback) {
        super(showLoading, context, request, actionRequestCallback);
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String requestUrl() {
        return "/api/v1/member/updateNickName";
    }

    /**
     * Using Object as the type argument leaves any payload untyped for the callback.
     */
    @Override
    protected Type getBaseResultGenericType() {
        return new TypeToken<BaseResult<Object>>() {
        }.getType();
    }
}

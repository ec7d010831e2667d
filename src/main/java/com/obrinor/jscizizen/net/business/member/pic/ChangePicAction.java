/*
 * Posts a ChangePicRequest to the update-picture endpoint through ObrinorJustGoAction and types
 * the response as BaseResult<ChangePicResult>, so the callback receives a ChangePicResult. The
 * request's ticket flag and context pass straight to the base class.
 */
package com.obrinor.jscizizen.net.business.member.pic;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.result.BaseResult;

import lib.base.ActionContext;

import java.lang.reflect.Type;

/**
 * @Description: 设置头像Action
 */
public class ChangePicAction extends ObrinorJustGoAction<ChangePicRequest, ChangePicResult> {

    public ChangePicAction(boolean needTicket, ActionContext context, ChangePicRequest request,
                           ErrorCodeActionRequestCallback<ChangePicResult> callback) {
        super(needTicket, context, request, callback);
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String requestUrl() {
        return "/api/v1/member/updatePic";
    }

	@Override
	protected Type getBaseResultGenericType() {
		 // The TypeToken keeps ChangePicResult as the runtime type argument of BaseResult; it must
		 // match the callback's type parameter.
		 return new TypeToken<BaseResult<ChangePicResult>>() {
         }.getType();
	}

}

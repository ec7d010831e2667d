/*
 * Posts a SetPatternRequest to the set-pattern endpoint through ObrinorJustGoAction and expects
 * BaseResult<PatternInfoResult> in reply, the same result type used by the modify and reset
 * pattern actions.
 */
package com.obrinor.jscizizen.net.business.member.pattern.set;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.result.BaseResult;
import com.obrinor.jscizizen.net.business.member.pattern.PatternInfoResult;

import lib.base.ActionContext;

import java.lang.reflect.Type;

public class SetPatternAction extends ObrinorJustGoAction<SetPatternRequest, PatternInfoResult> {

	 public SetPatternAction(boolean isNeedTicket, ActionContext context,
			SetPatternRequest data, ErrorCodeActionRequestCallback<PatternInfoResult> callback) {
		// The ticket flag, context, request data and callback pass unchanged to the base
		// constructor; this class only adds the method, path and result type.
		super(isNeedTicket, context, data, callback);
	}

	@Override
	protected Type getBaseResultGenericType() {
		return new TypeToken< BaseResult<PatternInfoResult>>() {}.getType();
	}

	@Override
	public HttpMethod httpMethod() {
        return HttpMethod.POST;
	}

	@Override
	protected String requestUrl() {   
		return "/api/v1/member/setPattern";
	}
 

}

/*
 * Posts a ResetPatternRequest to the reset-pattern endpoint; unlike the modify action, that
 * request proves identity with a mobile number and SMS check code instead of the old pattern. Like
 * the set and modify actions, it declares BaseResult<PatternInfoResult> as its response type, so
 * all three hand the callback the same payload class.
 */
package com.obrinor.jscizizen.net.business.member.pattern.reset;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.result.BaseResult;
import com.obrinor.jscizizen.net.business.member.pattern.PatternInfoResult;

import lib.base.ActionContext;

import java.lang.reflect.Type;

/**
 * 手势密码重置 Action
 */
public class ResetPatternAction extends ObrinorJustGoAction<ResetPatternRequest, PatternInfoResult> {

    public ResetPatternAction(boolean needTicket, ActionContext context, ResetPatternRequest request,
            ErrorCodeActionRequestCallback< PatternInfoResult> callback) {
        super(needTicket, context, request, callback);
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String requestUrl() {
        return "/api/v1/member/resetPattern";
    }

	@Override
	protected Type getBaseResultGenericType() {
		// The anonymous subclass keeps PatternInfoResult as the runtime type argument, so the
		// response data is parsed into that class rather than a generic map.
		return new TypeToken< BaseResult<PatternInfoResult> >() {
		}.getType();
	}

}

/*
 * Posts a ModifyPatternRequest, holding the old and the new pattern, to the change-pattern
 * endpoint through ObrinorJustGoAction. The three overrides supply the HTTP method, the path and
 * the full generic result type. The response is therefore parsed as BaseResult<PatternInfoResult>,
 * and its payload reaches the callback typed as PatternInfoResult.
 */
package com.obrinor.jscizizen.net.business.member.pattern.modify;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.result.BaseResult;
import com.obrinor.jscizizen.net.business.member.pattern.PatternInfoResult;

import lib.base.ActionContext;

import java.lang.reflect.Type;

/**
 * @Description: 修改手势密码Action
 */
public class ModifyPatternAction extends ObrinorJustGoAction<ModifyPatternRequest, PatternInfoResult> {

    public ModifyPatternAction(boolean needTicket, ActionContext context, ModifyPatternRequest request,
            ErrorCodeActionRequestCallback<PatternInfoResult> callback) {
        super(needTicket, context, request, callback);
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String requestUrl() {
        return "/api/v1/member/changePattern";
    }

	@Override
	protected Type getBaseResultGenericType() {
		 // Keep this type argument equal to the class's second type parameter and the callback's
		 // type, so the parsed payload matches what the callback expects.
		 return new TypeToken<BaseResult<PatternInfoResult>>() {
         }.getType();
	}

}

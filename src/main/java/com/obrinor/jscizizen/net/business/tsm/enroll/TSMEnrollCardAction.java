/*
 * Declares the network action that POSTs a TSMEnrollCardRequest to the enrollCard path and expects
 * a BaseResult carrying a TSMOperateResult. The constructor only forwards its progress flag,
 * context, request and callback to ObrinorJustGoAction, and the three overrides give the response
 * type, the relative path and the HTTP method.
 */
package com.obrinor.jscizizen.net.business.tsm.enroll;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.result.BaseResult;
import com.obrinor.jscizizen.net.business.tsm.TSMOperateResult;

import lib.base.ActionContext;

import java.lang.reflect.Type;

public class TSMEnrollCardAction extends ObrinorJustGoAction<TSMEnrollCardRequest, TSMOperateResult> {

	public TSMEnrollCardAction(boolean showProgress, ActionContext context, TSMEnrollCardRequest baseRequest,
			ErrorCodeActionRequestCallback<TSMOperateResult> actionRequestCallback) {
		super(showProgress, context, baseRequest, actionRequestCallback);
	}

	@Override
	protected Type getBaseResultGenericType() {
		// The anonymous TypeToken subclass keeps the full type BaseResult<TSMOperateResult>, which
		// erasure would otherwise drop, so the response can be read into it.
		return new TypeToken<BaseResult<TSMOperateResult>>() {
		}.getType();
	}

	@Override
	protected String requestUrl() {
		return "/api/v1/tsm/enrollCard";
	}

	@Override
	public HttpMethod httpMethod() {
		return HttpMethod.POST;
	}
}

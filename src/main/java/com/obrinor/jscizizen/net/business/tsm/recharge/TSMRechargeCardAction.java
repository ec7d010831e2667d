/*
 * Declares the network action that POSTs a TSMRechargeCardRequest to the tsm recharge path and
 * expects a BaseResult carrying a TSMOperateResult. The constructor passes everything to
 * ObrinorJustGoAction unchanged, and the overrides only supply the response type, the path and
 * POST.
 */
package com.obrinor.jscizizen.net.business.tsm.recharge;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.result.BaseResult;
import com.obrinor.jscizizen.net.business.tsm.TSMOperateResult;

import lib.base.ActionContext;

import java.lang.reflect.Type;

public class TSMRechargeCardAction extends ObrinorJustGoAction<TSMRechargeCardRequest, TSMOperateResult> {

	public TSMRechargeCardAction(boolean showProgress, ActionContext context, TSMRechargeCardRequest baseRequest,
			ErrorCodeActionRequestCallback<TSMOperateResult> actionRequestCallback) {
		super(showProgress, context, baseRequest, actionRequestCallback);
	}

	@Override
	protected Type getBaseResultGenericType() {
		// The anonymous subclass captures the generic argument at runtime, so the response body
		// can be read as BaseResult<TSMOperateResult> and not as a raw BaseResult.
		return new TypeToken<BaseResult<TSMOperateResult>>() {
		}.getType();
	}

	@Override
	protected String requestUrl() {
		return "/api/v1/tsm/recharge";
	}

	@Override
	public HttpMethod httpMethod() {
		return HttpMethod.POST;
	}
}

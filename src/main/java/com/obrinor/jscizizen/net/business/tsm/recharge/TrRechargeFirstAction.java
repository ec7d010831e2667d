/*
 * Declares the action that starts a physical-card write by POSTing a TrRechargeCardRequest to
 * unionWriteCardFirst. The reply is read as a TrApduResult, which carries the session, the next
 * step and the commands that TrRechargeNextAction sends back in the following step.
 */
package com.obrinor.jscizizen.net.business.tsm.recharge;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.result.BaseResult;
import com.obrinor.justgo.nfc.entity.TrApduResult;

import lib.base.ActionContext;

import java.lang.reflect.Type;

public class TrRechargeFirstAction extends ObrinorJustGoAction<TrRechargeCardRequest, TrApduResult> {

	public TrRechargeFirstAction(boolean showProgress, ActionContext context, TrRechargeCardRequest baseRequest,
			ErrorCodeActionRequestCallback<TrApduResult> actionRequestCallback) {
		super(showProgress, context, baseRequest, actionRequestCallback);
	}

	@Override
	protected Type getBaseResultGenericType() {
		// Captures BaseResult<TrApduResult> as a full generic type, so the data part comes back as
		// a TrApduResult and not as an untyped map.
		return new TypeToken<BaseResult<TrApduResult>>() {
		}.getType();
	}

	/**
	 * 对应后台接口为/api/v1/order/unionWriteCardFirst
	 */
	@Override
	protected String requestUrl() {
		return "/api/v1/order/unionWriteCardFirst";
	}

	@Override
	public HttpMethod httpMethod() {
		return HttpMethod.POST;
	}
}

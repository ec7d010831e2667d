/*
 * Declares the action for each write-card step after the first. It POSTs a TrApduNextRequest to
 * unionWriteCardNext and reads a TrApduResult back. ScanEntityCardActivity.startTrRechargeNext
 * builds the request from the previous TrApduResult, so this call repeats until the caller stops.
 */
package com.obrinor.jscizizen.net.business.tsm.recharge;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.result.BaseResult;
import com.obrinor.justgo.nfc.entity.TrApduNextRequest;
import com.obrinor.justgo.nfc.entity.TrApduResult;

import lib.base.ActionContext;

import java.lang.reflect.Type;

public class TrRechargeNextAction extends ObrinorJustGoAction<TrApduNextRequest, TrApduResult> {

	public TrRechargeNextAction(boolean showProgress, ActionContext context, TrApduNextRequest baseRequest,
			ErrorCodeActionRequestCallback<TrApduResult> actionRequestCallback) {
		super(showProgress, context, baseRequest, actionRequestCallback);
	}

	@Override
	protected Type getBaseResultGenericType() {
		// Uses the same response type as the first step, so each reply can feed straight into the
		// next request.
		return new TypeToken<BaseResult<TrApduResult>>() {
		}.getType();
	}

	/**
	 * 对应后台接口为/api/v1/order/unionWriteCardNext
	 */
	@Override
	protected String requestUrl() {
		return "/api/v1/order/unionWriteCardNext";
	}

	@Override
	public HttpMethod httpMethod() {
		return HttpMethod.POST;
	}
}

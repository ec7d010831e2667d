/*
 * Declares the refund action. It POSTs a TrRechargeCardRequest, the same body type as the first
 * write step, to unionOrderRefund. The result type is Object, so the data part of the reply is not
 * mapped to any specific class.
 */
package com.obrinor.jscizizen.net.business.tsm.recharge;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.result.BaseResult;

import lib.base.ActionContext;

import java.lang.reflect.Type;

public class TrRefundAction extends ObrinorJustGoAction<TrRechargeCardRequest, Object> {

	public TrRefundAction(boolean showProgress, ActionContext context, TrRechargeCardRequest baseRequest,
			ErrorCodeActionRequestCallback<Object> actionRequestCallback) {
		super(showProgress, context, baseRequest, actionRequestCallback);
	}

	@Override
	protected Type getBaseResultGenericType() {
		// With Object as the argument, Gson reads the data part into generic maps, lists or
		// primitives, depending on the JSON it gets.
		return new TypeToken<BaseResult<Object>>() {
		}.getType();
	}

	/**
	 * 对应后台接口为/api/v1/order/unionOrderRefund
	 */
	@Override
	protected String requestUrl() {
		return "/api/v1/order/unionOrderRefund";
	}

	@Override
	public HttpMethod httpMethod() {
		return HttpMethod.POST;
	}
}

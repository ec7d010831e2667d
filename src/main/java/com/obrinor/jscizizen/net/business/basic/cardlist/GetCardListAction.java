/*
 * Fetches the read-card list with a POST to a fixed path. The parameter can be any Object, and the
 * reply is parsed as BaseResult<QuerySupportProductResult>, reusing QuerySupportProductResult from
 * the product package instead of a type of its own. The constructor arguments go unchanged to
 * ObrinorJustGoAction.
 */
package com.obrinor.jscizizen.net.business.basic.cardlist;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.result.BaseResult;
import com.obrinor.jscizizen.net.business.basic.product.QuerySupportProductResult;

import lib.base.ActionContext;

import java.lang.reflect.Type;

/**
 * <pre>
 *     desc  : 获取读卡列表
 * </pre>
 */

public class GetCardListAction extends ObrinorJustGoAction<Object, QuerySupportProductResult> {

	public GetCardListAction(boolean silent, ActionContext actionContext, Object param,
							 ErrorCodeActionRequestCallback<QuerySupportProductResult> callback) {
		super(silent, actionContext, param, callback);
	}


	@Override
	protected String requestUrl() {
		return "/api/v1/basic/getReadCardList";
	}

	@Override
	protected Type getBaseResultGenericType() {
		// The trailing {} creates an anonymous subclass, which keeps the generic argument
		// available at runtime for Gson.
		return new TypeToken<BaseResult<QuerySupportProductResult>>() {}.getType();
	}

	@Override
	public HttpMethod httpMethod() {
		return HttpMethod.POST;
	}
}

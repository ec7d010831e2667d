/*
 * Queries card surfaces with a POST to a fixed path. It takes a QueryCardSurfaceRequest holding a
 * city code and a product type, and parses the reply as BaseResult<QueryCardSurfaceResult>. Unlike
 * the banner query, the path carries no request data, so every input travels in the parameter
 * object given to ObrinorJustGoAction.
 */
package com.obrinor.jscizizen.net.business.basic.cardsurface;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.result.BaseResult;

import lib.base.ActionContext;

import java.lang.reflect.Type;

/**
 * <pre>
 *     desc   : 查询卡面
 * </pre>
 */

public class QueryCardSurfaceAction extends ObrinorJustGoAction<QueryCardSurfaceRequest, QueryCardSurfaceResult> {

	public QueryCardSurfaceAction(boolean silent,
								  ActionContext context,
								  QueryCardSurfaceRequest param,
								  ErrorCodeActionRequestCallback<QueryCardSurfaceResult> callback) {
		super(silent, context, param, callback);
	}

	@Override
	protected String requestUrl() {
		return "/api/v1/basic/cardSurface";
	}

	@Override
	protected Type getBaseResultGenericType() {
		return new TypeToken<BaseResult<QueryCardSurfaceResult>>() {}.getType();
	}

	@Override
	public HttpMethod httpMethod() {
		return HttpMethod.POST;
	}
}

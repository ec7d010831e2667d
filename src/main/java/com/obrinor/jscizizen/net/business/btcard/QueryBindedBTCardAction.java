/*
 * Describes the query for the bound Bluetooth card: a POST of a QueryBindedBTCardRequest to the
 * member queryBindBluetooth path. The reply is read as BaseResult<QueryBindedBTCardResult>, which
 * carries the card's Bluetooth name, MAC and product type. The constructor passes everything to
 * ObrinorJustGoAction unchanged.
 */
package com.obrinor.jscizizen.net.business.btcard;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.result.BaseResult;

import lib.base.ActionContext;

import java.lang.reflect.Type;

public class QueryBindedBTCardAction extends ObrinorJustGoAction<QueryBindedBTCardRequest,QueryBindedBTCardResult> {

    public QueryBindedBTCardAction(boolean isCancelable, ActionContext actionContext, QueryBindedBTCardRequest request, ErrorCodeActionRequestCallback<QueryBindedBTCardResult> callback) {
        super(isCancelable, actionContext, request, callback);
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String requestUrl() {
        return "/api/v1/member/queryBindBluetooth";
    }

    @Override
    protected Type getBaseResultGenericType() {
        // The TypeToken's anonymous subclass keeps the generic argument that a plain class literal
        // would lose.
        return new TypeToken<BaseResult<QueryBindedBTCardResult>>(){}.getType();
    }
}

/*
 * Describes unbinding a Bluetooth card: a POST of an UnbindBTCardRequest, which carries only the
 * Bluetooth name, to the member unbindBluetooth path. The reply is read as BaseResult<Object>, so
 * no typed fields are mapped from its data, and the constructor passes everything to
 * ObrinorJustGoAction unchanged.
 */
package com.obrinor.jscizizen.net.business.btcard.unbind;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.result.BaseResult;

import lib.base.ActionContext;

import java.lang.reflect.Type;

public class UnbindBTCardAction extends ObrinorJustGoAction<UnbindBTCardRequest,Object> {
    public UnbindBTCardAction(boolean isCancelable, ActionContext actionContext, UnbindBTCardRequest request, ErrorCodeActionRequestCallback<Object> callback) {
        super(isCancelable, actionContext, request, callback);
    }

    @Override
    protected Type getBaseResultGenericType() {
        return new TypeToken<BaseResult<Object>>() {
        }.getType();
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String requestUrl() {
        return "/api/v1/member/unbindBluetooth";
    }
}

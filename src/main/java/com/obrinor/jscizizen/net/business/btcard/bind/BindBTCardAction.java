/*
 * Describes binding a Bluetooth card: a POST of a BindBTCardRequest to the member bindBluetooth
 * path, with the reply's data read as a plain Object because no typed result is declared.
 */
package com.obrinor.jscizizen.net.business.btcard.bind;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.result.BaseResult;

import lib.base.ActionContext;

import java.lang.reflect.Type;

public class BindBTCardAction extends ObrinorJustGoAction<BindBTCardRequest,Object> {

    /**
     * The first flag, named isSync here, is passed in the same position where the other actions
     * pass isCancelable.
     */
    public BindBTCardAction(boolean isSync, ActionContext actionContext, BindBTCardRequest request, ErrorCodeActionRequestCallback<Object> callback) {
        super(isSync, actionContext, request, callback);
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
        return "/api/v1/member/bindBluetooth";
    }
}

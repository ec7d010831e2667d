/*
 * Sends a ModifyPatternSwitchRequest as a POST to the pattern-flag endpoint through
 * ObrinorJustGoAction, which receives the ticket flag, context, request and callback unchanged. No
 * typed payload is expected here: the response is parsed as BaseResult<Object>, so the callback's
 * data is untyped.
 */
package com.obrinor.jscizizen.net.business.member.pattern.flag;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.result.BaseResult;

import lib.base.ActionContext;

import java.lang.reflect.Type;

public class ModifyPatternSwitchAction extends ObrinorJustGoAction<ModifyPatternSwitchRequest, Object> {

    public ModifyPatternSwitchAction(boolean needTicket, ActionContext context, ModifyPatternSwitchRequest request,
            ErrorCodeActionRequestCallback<Object> callback) {
        super(needTicket, context, request, callback);   
    }
    
    @Override
    protected Type getBaseResultGenericType() {
        // The anonymous TypeToken subclass captures BaseResult together with its type argument,
        // which erasure would otherwise drop from a plain class literal.
        return new TypeToken< BaseResult<Object> >(){}.getType();
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String requestUrl() {
        return "/api/v1/member/setPatternFlag";
    }
    
}

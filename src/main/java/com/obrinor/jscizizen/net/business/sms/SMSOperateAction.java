/*
 * Declares the SMS verification code call as a GET action with no typed result. Instead of a body,
 * the request values are placed in the URL path, taken from mParam when requestUrl runs.
 */
package com.obrinor.jscizizen.net.business.sms;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.result.BaseResult;

import lib.base.ActionContext;

import java.lang.reflect.Type;

/**
 * <p>
 * 发送短信验证码
 */
public class SMSOperateAction extends ObrinorJustGoAction<SMSRequest, Object> {

    public SMSOperateAction(boolean isTipsServiceError, ActionContext context, SMSRequest param,
                            ErrorCodeActionRequestCallback<Object> callback) {
        super(isTipsServiceError, context, param, callback);
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.GET;
    }

    @Override
    protected String requestUrl() {
        // The mobile and type are concatenated unencoded into the path, so mobile "123" with type
        // "1" gives "/api/v1/message/checkCode/123/1". A null value becomes the text "null".
        return "/api/v1/message/checkCode/" + mParam.getMobile() + "/" + mParam.getSmsType();
    }

    @Override
    protected Type getBaseResultGenericType() {
        return new TypeToken<BaseResult<Object>>() {}.getType();
    }

}

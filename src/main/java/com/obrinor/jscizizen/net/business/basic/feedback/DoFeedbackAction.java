/*
 * Submits user feedback with a POST to a fixed save path. The class fixes only the method, the
 * path and the Gson type for the reply; the request it is given goes to the ObrinorJustGoAction
 * base unchanged.
 */
package com.obrinor.jscizizen.net.business.basic.feedback;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.result.BaseResult;

import lib.base.ActionContext;

import java.lang.reflect.Type;

/**
 * 提交意见建议
 */

public class DoFeedbackAction extends ObrinorJustGoAction<DoFeedbackRequest, Object> {

    public DoFeedbackAction(boolean isOnlyCache, ActionContext tag, DoFeedbackRequest paramRequest,
                            ErrorCodeActionRequestCallback<Object> requestCallback) {
        super(isOnlyCache, tag, paramRequest, requestCallback);
    }

    @Override
    protected Type getBaseResultGenericType() {
        // The anonymous TypeToken subclass keeps BaseResult's Object type argument at runtime, so
        // Gson parses any payload into its generic maps, lists or primitives.
        return new TypeToken<BaseResult<Object>>() {}.getType();
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String requestUrl() {
        return "/api/v1/customerFeedback/save";
    }
}

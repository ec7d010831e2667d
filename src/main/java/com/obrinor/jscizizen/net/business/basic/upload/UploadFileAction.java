/*
 * Describes one picture upload: a POST to the member uploadPic path sending an UploadFileRequest,
 * with the reply read as BaseResult<UploadFileResult>. The constructor hands all state to
 * ObrinorJustGoAction, and the three overrides only return fixed values.
 */
package com.obrinor.jscizizen.net.business.basic.upload;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.result.BaseResult;

import lib.base.ActionContext;

import java.lang.reflect.Type;

public class UploadFileAction extends ObrinorJustGoAction<UploadFileRequest,UploadFileResult> {
    /**
     * Passes the cancel flag, context, request and callback to the superclass unchanged.
     */
    public UploadFileAction(boolean isCancelable, ActionContext actionContext, UploadFileRequest request, ErrorCodeActionRequestCallback<UploadFileResult> callback) {
        super(isCancelable, actionContext, request, callback);
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String requestUrl() {
        return "/api/v1/member/uploadPic";
    }

    @Override
    protected Type getBaseResultGenericType() {
        // The anonymous TypeToken subclass keeps the generic argument that erasure would drop.
        return new TypeToken<BaseResult<UploadFileResult>>() {}.getType();
    }
}

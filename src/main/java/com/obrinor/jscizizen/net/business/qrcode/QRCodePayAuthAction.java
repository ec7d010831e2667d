/*
 * Declares the QR code opening call as a POST action whose typed result is QRCodePayAuthResult.
 * Construction passes everything to ObrinorJustGoAction, and the overrides give the method, the
 * fixed relative path and the Gson type used to read the BaseResult envelope.
 */
package com.obrinor.jscizizen.net.business.qrcode;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.result.BaseResult;

import lib.base.ActionContext;

import java.lang.reflect.Type;

/**
 * 二维码开通
 */
public class QRCodePayAuthAction extends ObrinorJustGoAction<QRCodePayAuthRequest, QRCodePayAuthResult> {

    public QRCodePayAuthAction(boolean isTipsServiceError, ActionContext context, QRCodePayAuthRequest param,
                               ErrorCodeActionRequestCallback<QRCodePayAuthResult> callback) {
        super(isTipsServiceError, context, param, callback);
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String requestUrl() {
        return "/api/v1/qrCode/openQrCodeSigned";
    }

    @Override
    protected Type getBaseResultGenericType() {
        // Keep this TypeToken argument in step with the class's second type argument and the
        // callback's type. If the two differ, the parsed data no longer matches what the callback
        // declares.
        return new TypeToken<BaseResult<QRCodePayAuthResult>>() {}.getType();
    }

}

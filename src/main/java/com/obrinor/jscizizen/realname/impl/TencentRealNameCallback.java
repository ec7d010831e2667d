/*
 * Converts the server's reply to a real-name request for a RealNameCallback. On success, the name
 * and ID number from TencentRealNameResult are copied into a new RealNameInfo.
 */
package com.obrinor.jscizizen.realname.impl;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.realname.RealNameCallback;
import com.obrinor.jscizizen.realname.model.RealNameInfo;
import com.obrinor.justgo.lib.entity.result.TencentRealNameResult;

/**
 * 描述：腾讯的实名认证回调
 */
class TencentRealNameCallback extends
        ErrorCodeActionRequestCallback<TencentRealNameResult> {

    final RealNameCallback callback;

    final TencentRealNameStarter owner;

    TencentRealNameCallback(TencentRealNameStarter owner,
            final RealNameCallback callback) {

        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(TencentRealNameResult result) {

        RealNameInfo info = new RealNameInfo();

        info.setName(result.getName());
        info.setIdNumber(result.getIdNumber());

        callback.onRealNameSuccess(info);
    }

    @Override
    public void onFailure(String s, Exception e) {
        // Transport failures report an empty code together with the message; the exception is not
        // passed on.
        callback.onRealNameError("", s);
    }

    @Override
    public void onServerReturnError(int errorCode, String errorMessage) {
        // Numeric server codes become strings: 1001 turns into "1001".
        callback.onRealNameError(errorCode + "", errorMessage);
    }
}

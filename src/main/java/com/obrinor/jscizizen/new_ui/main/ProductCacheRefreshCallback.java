/*
 * Callback for the supported-product query sent from JsyktMainActivity.onStart. A success passes
 * the result to NfcConfigRepo.saveCityConfig; a request failure toasts the error code, and a
 * server error toasts the server's message.
 */
package com.obrinor.jscizizen.new_ui.main;

import app.nfc.config.NfcConfigRepo;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.basic.product.QuerySupportProductResult;

class ProductCacheRefreshCallback extends ErrorCodeActionRequestCallback<QuerySupportProductResult> {
    final JsyktMainActivity activity;

    ProductCacheRefreshCallback(JsyktMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(QuerySupportProductResult result) {
        NfcConfigRepo.saveCityConfig(result);
    }

    @Override
    public void onFailure(String errorCode, Exception e) {
        activity.showToast(errorCode);
    }

    @Override
    public void onServerReturnError(int code, String error) {
        activity.showToast(error);
    }
}

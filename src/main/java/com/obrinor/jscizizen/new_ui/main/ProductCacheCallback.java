/*
 * Callback for the read-card list request sent from JsyktMainActivity.onStart. A success hands the
 * whole result to NfcConfigRepo.saveAllCityConfig, and either failure path shows a toast on the
 * activity.
 */
package com.obrinor.jscizizen.new_ui.main;

import app.nfc.config.NfcConfigRepo;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.basic.product.QuerySupportProductResult;

class ProductCacheCallback extends ErrorCodeActionRequestCallback<QuerySupportProductResult> {
    final JsyktMainActivity activity;

    ProductCacheCallback(JsyktMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(QuerySupportProductResult result) {
        NfcConfigRepo.saveAllCityConfig(result);
    }

    @Override
    public void onFailure(String errorCode, Exception e) {
        // Shows the error code itself as the toast text, not a readable message.
        activity.showToast(errorCode);
    }

    @Override
    public void onServerReturnError(int code, String error) {
        activity.showToast(error);
    }
}

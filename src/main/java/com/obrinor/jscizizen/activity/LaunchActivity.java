/*
 * Launch screen that chains two lookups before moving on: the app version query, then the
 * agreement query, then the main screen. Every outcome of each step continues to the next, so any
 * result of the two queries leads to the main screen. Results are added as extras only on success.
 */
package com.obrinor.jscizizen.activity;

import android.content.Intent;
import android.os.Bundle;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.basic.agreement.QueryAgreementVersionResult;
import com.obrinor.jscizizen.net.business.basic.version.QueryAppVersionResult;
import com.obrinor.jscizizen.new_ui.main.JsyktMainActivity;

import app.ui.agreement.AgreementManager;
import app.ui.version.VersionManager;
import sdk.core.ui.base.BaseCoreActivity;

/**
 * 启动页：查询应用版本和协议版本，把结果交给主界面（key_update_data、key_update_agreement_data），
 * 查询失败时直接进入主界面。
 */
public class LaunchActivity extends BaseCoreActivity {

    /**
     * Built up across the asynchronous callbacks and started once at the end; its target class is
     * set first, in onCreate.
     */
    private final Intent mainIntent = new Intent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainIntent.setClass(this, JsyktMainActivity.class);
        new VersionManager().queryVersion(false, this, new ErrorCodeActionRequestCallback<QueryAppVersionResult>() {
            @Override
            public void onSuccess(QueryAppVersionResult data) {
                mainIntent.putExtra("key_update_data", data);
                queryAgreement();
            }

            @Override
            public void onServerReturnError(int code, String msg) {
                // A server error or failure adds no version extra but still continues, so the main
                // screen finds no key_update_data.
                queryAgreement();
            }

            @Override
            public void onFailure(String error, Exception exception) {
                queryAgreement();
            }
        });
    }

    private void queryAgreement() {
        new AgreementManager().queryAgreement(false, this, new ErrorCodeActionRequestCallback<QueryAgreementVersionResult>() {
            @Override
            public void onSuccess(QueryAgreementVersionResult data) {
                mainIntent.putExtra("key_update_agreement_data", data);
                openMain();
            }

            @Override
            public void onServerReturnError(int code, String msg) {
                openMain();
            }

            @Override
            public void onFailure(String error, Exception exception) {
                openMain();
            }
        });
    }

    private void openMain() {
        startActivity(mainIntent);
        // finish removes the launch screen, so pressing Back on the main screen does not return
        // here.
        finish();
    }
}

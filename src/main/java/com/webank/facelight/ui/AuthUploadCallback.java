/*
 * Receives the outcome of an auth upload request and only logs it. A failure logs the error code
 * at debug level, a success logs at info level, and the start and finish callbacks do nothing.
 */
package com.webank.facelight.ui;

import com.webank.facelight.api.AuthUploadRequest;

import java.io.IOException;

import net.garrobex.Call;
import wallet.nfc.Logger;

/**
 * Callback for AuthUpload
 *
 */
class AuthUploadCallback implements Call.Callback<AuthUploadRequest.Response> {
    final FaceProtocalActivity activity;

    AuthUploadCallback(final FaceProtocalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(final Call call) {

    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onFailed(final Call call, final int statusCode, final int errorType,
                            final String errorCode, final IOException e) {
        // The error code is appended straight to the text, so a null code is logged as "upload
        // auth failed!null".
        Logger.debug("FaceProtocalActivity", "upload auth failed!" + errorCode);
    }

    @Override
    public void onSuccess(final Call call, final AuthUploadRequest.Response response) {
        Logger.info("FaceProtocalActivity", "upload auth success!");
    }
}

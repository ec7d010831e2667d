/*
 * Handles the top-left back button of the protocol page. While the web view has history it steps
 * back one page; otherwise it leaves the SDK, reports a user-cancel result to the SDK's result
 * callback, and closes the activity.
 */
package com.webank.facelight.ui;

import android.view.View;

import com.webank.facelight.data.ErrorInfo;
import com.webank.facelight.data.VerifyResult;

import wallet.nfc.Logger;

/**
 * Listener for Back Click Event
 *
 */
class BackClickListener implements View.OnClickListener {
    final FaceProtocalActivity activity;

    BackClickListener(final FaceProtocalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        if (activity.webView.canGoBack()) {
            Logger.info("FaceProtocalActivity", "左上角返回键，回到上一页");
            activity.webView.goBack();
        } else {
            Logger.info("FaceProtocalActivity", "左上角返回键，无上一页，退出授权sdk");
            activity.sdkManager.setVerifying(true);
            // 通知用户取消
            if (activity.sdkManager.getResultCallback() != null) {
                VerifyResult faceTransferResult = new VerifyResult();
                faceTransferResult.setSuccess(false);
                ErrorInfo faceTransferResultError = new ErrorInfo();
                faceTransferResultError.setDomain("WBFaceErrorDomainNativeProcess");
                faceTransferResultError.setCode("41000");
                faceTransferResultError.setMessage("用户取消");
                faceTransferResultError.setDetail("左上角返回键：用户授权中取消");
                faceTransferResult.setError(faceTransferResultError);
                activity.sdkManager.getResultCallback().onFinish(faceTransferResult);
            }
            activity.finish();
        }
    }
}

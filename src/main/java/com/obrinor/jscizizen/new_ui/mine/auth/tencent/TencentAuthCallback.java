/*
 * Shows the outcome of the ID-photo submission from ScanIdCardIndexActivity as a toast: the
 * returned auth info on success, the message on a transport failure, and the code with the message
 * on a server error. The screen stays open in every case.
 */
package com.obrinor.jscizizen.new_ui.mine.auth.tencent;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.justgo.lib.entity.result.TencentAuthResult;

class TencentAuthCallback extends ErrorCodeActionRequestCallback<TencentAuthResult> {
    final ScanIdCardIndexActivity activity;

    TencentAuthCallback(ScanIdCardIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TencentAuthResult result) {
        activity.showToast("success : " + result.getAuthInfo());
    }

    @Override
    public void onFailure(String msg, Exception e) {
        activity.showToast("err : " + msg);
    }

    @Override
    public void onServerReturnError(int errCode, String msg) {
        activity.showToast("code : " + errCode + ", " + msg);
    }
}

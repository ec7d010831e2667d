/*
 * Delivers the OCR outcome of ScanIdCardActivity to the real-name callback and closes the scanner
 * in every case. Success copies the name and ID number into the activity's RealNameInfo. A
 * transport failure is reported with code -1, and a server error with its own code as text.
 */
package com.obrinor.jscizizen.new_ui.mine.auth.tencent;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.justgo.lib.entity.result.WbCloundRealNameResult;

class ScanRealNameCallback extends ErrorCodeActionRequestCallback<WbCloundRealNameResult> {
    final ScanIdCardActivity activity;

    ScanRealNameCallback(ScanIdCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(WbCloundRealNameResult result) {
        // The result is copied into the activity's existing RealNameInfo, and that same object is
        // passed to the callback.
        activity.realNameInfo.setName(result.getRealName());
        activity.realNameInfo.setIdNumber(result.getIdNumber());
        if (activity.cancelListener != null) {
            activity.cancelListener.onRealNameSuccess(activity.realNameInfo);
        }
        activity.finish();
    }

    @Override
    public void onFailure(String msg, Exception e) {
        if (activity.cancelListener != null) {
            activity.cancelListener.onRealNameError("-1", msg);
        }
        activity.finish();
    }

    @Override
    public void onServerReturnError(int errCode, String msg) {
        if (activity.cancelListener != null) {
            // The int code is turned into a string to fit onRealNameError; for example, 500
            // becomes "500".
            activity.cancelListener.onRealNameError("" + errCode, msg);
        }
        activity.finish();
    }
}

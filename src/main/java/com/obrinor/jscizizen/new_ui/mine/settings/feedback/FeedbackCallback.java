/*
 * Handles the feedback submission reply for FeedBackActivity. Network failures and server error
 * codes both show their message through showMessage. Success shows a thank-you toast and finishes
 * the hosting activity so the form closes.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.feedback;

import android.widget.Toast;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;

class FeedbackCallback extends ErrorCodeActionRequestCallback<Object> {

    final FeedBackActivity activity;

    FeedbackCallback(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String message, Exception e) {
        e.printStackTrace();
        activity.showMessage(message);
    }

    @Override
    public void onServerReturnError(int code, String message) {
        activity.showMessage(message);
    }

    @Override
    public void onSuccess(Object result) {
        activity.showToast("提交成功，感谢您的反馈", Toast.LENGTH_SHORT);
        activity.host.finish();
    }
}

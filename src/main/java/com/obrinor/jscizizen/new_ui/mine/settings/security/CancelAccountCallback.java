/*
 * Receives the outcome of the account-cancellation request sent by CancelActivity. Failures and
 * server errors only toast the message. Success hides the warning layout, shows the success layout
 * and starts the countdown on its button.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.security;

import android.view.View;
import android.widget.Toast;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;

class CancelAccountCallback extends ErrorCodeActionRequestCallback<Object> {
    private final CancelActivity activity;

    CancelAccountCallback(CancelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String message, Exception exception) {
        activity.showToast(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void onServerReturnError(int errorCode, String errorMsg) {
        activity.showToast(errorMsg, Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(Object result) {
        activity.warningLayout.setVisibility(View.GONE);
        activity.successLayout.setVisibility(View.VISIBLE);
        // The countdown button is the one bound to LogoutClickListener, so it only starts once
        // cancellation has succeeded.
        activity.successSure.start();
    }
}

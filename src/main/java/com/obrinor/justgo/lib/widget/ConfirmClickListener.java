package com.obrinor.justgo.lib.widget;

import android.view.View;
import android.widget.Toast;

/**
 * Confirm button handler; it refuses to proceed until the agreement box has been ticked.
 */
class ConfirmClickListener implements View.OnClickListener {

    final AgreementDialog dialog;

    ConfirmClickListener(AgreementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Shows a prompt on the dialog's activity (the main screen is not on the activity stack)
        // and returns without dismissing or calling the listener.
        if (!dialog.agreed) {
            Toast.makeText(dialog.getContext(), "请先阅读并同意《隐私政策》及《服务协议》", Toast.LENGTH_SHORT).show();
            return;
        }
        // Dismissal comes before the caller's listener, so the listener runs with the dialog
        // already closing.
        if (dialog.autoDismiss) {
            dialog.dismiss();
        }
        if (dialog.confirmListener != null) {
            dialog.confirmListener.onClick(v);
        }
    }

}

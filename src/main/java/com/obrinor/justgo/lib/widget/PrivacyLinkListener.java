/*
 * Opens JustGoAgreementWebViewActivity with the title 隐私政策 and the dialog's privacyContent as
 * extras.
 */
package com.obrinor.justgo.lib.widget;

import android.content.Intent;
import android.view.View;

import com.obrinor.justgo.lib.base.JustGoAgreementWebViewActivity;

class PrivacyLinkListener implements View.OnClickListener {

    final AgreementDialog dialog;

    PrivacyLinkListener(AgreementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(dialog.getContext(), JustGoAgreementWebViewActivity.class);
        intent.putExtra("title", "隐私政策");
        // Read at click time, so setPrivacyContent may be called after show; if never set, the
        // extra is null.
        intent.putExtra("content", dialog.privacyContent);
        // No FLAG_ACTIVITY_NEW_TASK is added, so the dialog's context is expected to be an
        // activity.
        dialog.getContext().startActivity(intent);
    }
}

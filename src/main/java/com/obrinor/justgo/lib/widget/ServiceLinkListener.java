/*
 * Opens JustGoAgreementWebViewActivity with the title 服务协议 and the dialog's serviceContent as
 * extras.
 */
package com.obrinor.justgo.lib.widget;

import android.content.Intent;
import android.view.View;

import com.obrinor.justgo.lib.base.JustGoAgreementWebViewActivity;

class ServiceLinkListener implements View.OnClickListener {

    final AgreementDialog dialog;

    ServiceLinkListener(AgreementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(dialog.getContext(), JustGoAgreementWebViewActivity.class);
        intent.putExtra("title", "服务协议");
        // Read at click time, so setServiceContent may come after show; if never set, the extra is
        // null.
        intent.putExtra("content", dialog.serviceContent);
        // Started from the dialog's context without FLAG_ACTIVITY_NEW_TASK, so that context is
        // expected to be an activity.
        dialog.getContext().startActivity(intent);
    }

}

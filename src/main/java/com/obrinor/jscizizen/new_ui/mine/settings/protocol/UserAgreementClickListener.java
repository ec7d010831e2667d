/*
 * Opens the user service agreement in JustGoWebViewActivity when the agreement row is tapped,
 * using the owning AgreementActivity as context and launcher.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.protocol;

import android.content.Intent;
import android.view.View;

import com.obrinor.justgo.lib.base.JustGoWebViewActivity;

class UserAgreementClickListener implements android.view.View.OnClickListener {
    final AgreementActivity activity;

    UserAgreementClickListener(AgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String url = "https://portal.example/h5/jsapp/protocol/agreement.html";
        Intent intent = new Intent(activity.getContext(),JustGoWebViewActivity.class);
        // The page title and the address go in as string extras keyed title and url.
        intent.putExtra("title","用户服务协议");
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}

/*
 * Opens the agreement web view with the user service agreement title from the login screen. It
 * passes the service content stored in UserPrefs as the page body.
 */
package com.obrinor.jscizizen.ui;

import android.content.Intent;
import android.view.View;

import com.obrinor.justgo.lib.base.JustGoAgreementWebViewActivity;

import app.storage.UserPrefs;

class ServiceAgreementClickListener implements View.OnClickListener {
    final LoginActivity activity;

    ServiceAgreementClickListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getContext(), JustGoAgreementWebViewActivity.class);
        intent.putExtra("title", "用户服务协议");
        // The content is read from preferences at click time, so the page shows whatever service
        // text is stored then.
        intent.putExtra("content", UserPrefs.getInstance(activity.getContext()).getAgreementServeContent());
        activity.startActivity(intent);
    }
}

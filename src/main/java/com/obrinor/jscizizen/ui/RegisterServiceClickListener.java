/*
 * Opens the agreement web view with the user service agreement title from the registration screen.
 * Its body is the service content stored in UserPrefs.
 */
package com.obrinor.jscizizen.ui;

import android.content.Intent;
import android.view.View;

import com.obrinor.justgo.lib.base.JustGoAgreementWebViewActivity;

import app.storage.UserPrefs;

class RegisterServiceClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterServiceClickListener(RegisterActivity registerActivity) {
        activity = registerActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getContext(), JustGoAgreementWebViewActivity.class);
        intent.putExtra("title", "用户服务协议");
        // Uses getAgreementServeContent, not the privacy content, so this link and the privacy
        // link show different stored text.
        intent.putExtra("content", UserPrefs.getInstance(activity.getContext()).getAgreementServeContent());
        activity.startActivity(intent);
    }
}

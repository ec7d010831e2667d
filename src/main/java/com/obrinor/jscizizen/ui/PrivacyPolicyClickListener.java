/*
 * Opens the agreement web view with the privacy policy title. It passes the agreement content
 * stored in UserPrefs as the page body.
 */
package com.obrinor.jscizizen.ui;

import android.content.Intent;
import android.view.View;

import com.obrinor.justgo.lib.base.JustGoAgreementWebViewActivity;

import app.storage.UserPrefs;

class PrivacyPolicyClickListener implements View.OnClickListener {
    final LoginActivity activity;

    PrivacyPolicyClickListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        // The content is read from preferences at click time, so the page shows whatever is stored
        // at that moment.
        Intent intent = new Intent(activity.getContext(), JustGoAgreementWebViewActivity.class);
        intent.putExtra("title", "隐私政策");
        intent.putExtra("content", UserPrefs.getInstance(activity.getContext()).getAgreementContent());
        activity.startActivity(intent);
    }
}

/*
 * Opens the agreement web view with the privacy policy title from the registration screen. It
 * passes the agreement content stored in UserPrefs as the page body.
 */
package com.obrinor.jscizizen.ui;

import android.content.Intent;
import android.view.View;

import com.obrinor.justgo.lib.base.JustGoAgreementWebViewActivity;

import app.storage.UserPrefs;

class RegisterPrivacyClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterPrivacyClickListener(RegisterActivity registerActivity) {
        activity = registerActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getContext(), JustGoAgreementWebViewActivity.class);
        intent.putExtra("title", "隐私政策");
        // The content is read from preferences at click time, so the page shows whatever is stored
        // then.
        intent.putExtra("content", UserPrefs.getInstance(activity.getContext()).getAgreementContent());
        activity.startActivity(intent);
    }
}

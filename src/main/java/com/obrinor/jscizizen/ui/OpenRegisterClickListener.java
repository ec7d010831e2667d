/*
 * Opens the registration screen on click and then finishes the login screen's hostActivity, so
 * that activity ends once registration has been started.
 */
package com.obrinor.jscizizen.ui;

import android.content.Intent;
import android.view.View;

class OpenRegisterClickListener implements View.OnClickListener {
    final LoginActivity activity;

    OpenRegisterClickListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getContext(), RegisterActivity.class);
        activity.startActivity(intent);
        activity.hostActivity.finish();
    }
}

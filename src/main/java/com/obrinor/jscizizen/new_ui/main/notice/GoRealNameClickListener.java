/*
 * Go-verify handler for the real-name prompt. It builds an explicit intent for AuthActivity and
 * passes it, with the Activity captured when the prompt was built, to LoginGuard.startIfLoggedIn.
 */
package com.obrinor.jscizizen.new_ui.main.notice;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.common.LoginGuard;

import com.obrinor.jscizizen.new_ui.mine.auth.AuthActivity;

class GoRealNameClickListener implements View.OnClickListener {
    final RealNameNoticeDialog dialog;
    final Context context;
    GoRealNameClickListener(RealNameNoticeDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(context, AuthActivity.class);
        LoginGuard.startIfLoggedIn(context, intent);
    }
}

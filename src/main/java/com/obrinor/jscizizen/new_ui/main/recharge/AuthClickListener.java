/*
 * Click handler that sends the user from the recharge screen to identity verification: it builds
 * an explicit AuthActivity intent, passes it to LoginGuard.startIfLoggedIn, then closes
 * RechargeActivity.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import android.content.Intent;
import android.view.View;

import app.common.LoginGuard;

import com.obrinor.jscizizen.new_ui.mine.auth.AuthActivity;

class AuthClickListener implements View.OnClickListener {
    // 点击实名认证控制，跳转到认证页面

    final RechargeActivity activity;

    AuthClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity.getContext(), AuthActivity.class);
        LoginGuard.startIfLoggedIn(activity.getContext(), intent);
        // finish runs on every click, whatever startIfLoggedIn decides to do with the intent.
        activity.finish();
    }
}

/*
 * Opens the mobile-terminal FAQ when the guide row is tapped: each click builds an intent for
 * JustGoWebViewActivity with a fixed page title and a URL from AppConstants.getFaqUrl, then starts
 * it from the owning UserGuidActivity.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.userguid;

import android.content.Intent;
import android.view.View;

import app.common.AppConstants;

import com.obrinor.justgo.lib.base.JustGoWebViewActivity;

/**
 * 功能：常见问题引导 之 手机终端引导 点击监听器
 */
class TerminalGuideClickListener implements View.OnClickListener {

    final UserGuidActivity activity;

    TerminalGuideClickListener(UserGuidActivity userGuidActivity) {
        this.activity = userGuidActivity;
    }

    @Override
    public void onClick(View v) {

        Intent terminalGuideIntent = new Intent(activity.getContext(), JustGoWebViewActivity.class);

        // The URL is fetched again on every click, not stored in the listener.
        String url = AppConstants.getFaqUrl("HW", "");
        terminalGuideIntent.putExtra("title", "手机终端交通卡常见问题");
        terminalGuideIntent.putExtra("url", url);
        activity.startActivity(terminalGuideIntent);
    }
}

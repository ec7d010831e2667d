/*
 * Opens the traffic card FAQ page in the app's web view screen when clicked, reaching the context
 * through the owning device-check callback's activity.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard.steps;

import android.content.Intent;
import android.view.View;

import app.common.AppConstants;
import com.obrinor.justgo.lib.base.JustGoWebViewActivity;

class FaqClickListener implements View.OnClickListener {

    final CheckDeviceCallback owner;

    FaqClickListener(CheckDeviceCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity.getContext(), JustGoWebViewActivity.class);
        // The URL is always asked for with "HW" and an empty second argument, whatever seType the
        // activity holds.
        String faqUrl = AppConstants.getFaqUrl("HW", "");
        intent.putExtra("title", "手机终端交通卡常见问题");
        intent.putExtra("url", faqUrl);
        owner.activity.startActivity(intent);
    }
}

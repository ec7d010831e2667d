/*
 * Opens the in-app web page for collecting coupons, with its title bar hidden, when the bound view
 * is clicked.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import android.content.Intent;
import android.view.View;

import app.storage.UserPrefs;
import com.obrinor.jscizizen.new_ui.web.JustGoEventWebActivity;
import wallet.nfc.Logger;

class CouponClickListener implements View.OnClickListener {
    final RechargResultActivity activity;

    CouponClickListener(RechargResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getContext(), JustGoEventWebActivity.class);
        intent.putExtra("title", "");
        intent.putExtra("showTitle", false);

        Logger.error("","https://coupon.example/yktapp/get_coupon_yktapp.html?authCode=");
        // The URL is the fixed coupon page with the user's stored token appended as the authCode
        // query value.
        intent.putExtra("url", "https://coupon.example/yktapp/get_coupon_yktapp.html?authCode="+UserPrefs.getInstance(activity.getContext()).getToken());
        activity.startActivity(intent);
    }
}

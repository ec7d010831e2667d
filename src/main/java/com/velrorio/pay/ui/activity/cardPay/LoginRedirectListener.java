/*
 * Sends the user from card entry to SDK_MsgLoginActivity, forwarding InputCardNoActivity's extras
 * bundle along with an empty string.
 */
package com.velrorio.pay.ui.activity.cardPay;

import android.view.View;

import com.velrorio.pay.ui.activity.SDK_MsgLoginActivity;
import com.velrorio.pay.utils.ui.ActivityNavigator;

class LoginRedirectListener implements View.OnClickListener{
    final InputCardNoActivity activity;
    LoginRedirectListener(InputCardNoActivity inputCardNoActivity1){
       activity = inputCardNoActivity1;
    }
    public void onClick(View view) {

        ActivityNavigator.open(activity.context, SDK_MsgLoginActivity.class, "", activity.extras);
    }
}

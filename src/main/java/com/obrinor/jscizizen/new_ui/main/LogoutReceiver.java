/*
 * Receives the logout broadcast that JsyktMainActivity registers it for, then clears stored user
 * data and opens LoginActivity.
 */
package com.obrinor.jscizizen.new_ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.storage.UserPrefs;

import com.obrinor.jscizizen.ui.LoginActivity;

class LogoutReceiver extends BroadcastReceiver {
    final JsyktMainActivity activity;

    LogoutReceiver(JsyktMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only a token that is exactly the empty string skips the logout; a null token still
        // clears data, because "".equals(null) is false.
        if (!"".equals(UserPrefs.getInstance(context).getToken())) {
            // 登出之后需要清空用户数据
            UserPrefs.getInstance(activity.getContext()).clearUserData();

            // Starting from the activity's context keeps the login screen in the current task.
            activity.startActivity(new Intent(activity.getContext(), LoginActivity.class));
        }
    }
}

/*
 * Decides what a tap on the gesture switch does, based on the status the switch reports. Turning
 * off starts ShoushiPasswordActivity with operation and request code 4, for verification. Turning
 * on with no stored pattern starts it with operation and request code 0, for setup. Turning on
 * with a pattern already present sends the switch request directly. Screen results come back
 * through SecurityActivity.onActivityResult.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.security;

import android.content.Intent;
import android.text.TextUtils;

import com.obrinor.jscizizen.new_ui.mine.settings.security.setgesture.ShoushiPasswordActivity;
import com.obrinor.justgo.lib.view.OnSwitchListener;

import wallet.nfc.Logger;

class GestureSwitchListener implements OnSwitchListener {
    final SecurityActivity activity;

    GestureSwitchListener(SecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitch() {
        //切换为关闭状态，先验证手势密码再关闭
        if (activity.gestureSwitch.getCurrentStatus() == 0) {
            Intent intent = new Intent(activity.getContext(), ShoushiPasswordActivity.class);
            intent.putExtra("operation", 4);
            intent.putExtra("isSetting", false);
            // On RESULT_OK, onActivityResult calls setPatternSwitch(0); otherwise it restores
            // switchStatus to 1.
            activity.startActivityForResult(intent, 4);
        } else if (1 == activity.gestureSwitch.getCurrentStatus()) {
            //切换为打开状态，未设置手势密码时先去设置
            if (TextUtils.isEmpty(activity.gesturePassword)) {
                Intent intent = new Intent(activity.getContext(), ShoushiPasswordActivity.class);
                intent.putExtra("operation", 0);
                intent.putExtra("isSetting", true);
                // On RESULT_OK, onActivityResult calls setPatternSwitch(1); otherwise switchStatus
                // falls back to 0.
                activity.startActivityForResult(intent, 0);
            } else {
                // A pattern already exists, so no screen comes before the server request.
                activity.setPatternSwitch(1);
            }
        } else {
            Logger.debug("btn status invalid");
        }
    }
}

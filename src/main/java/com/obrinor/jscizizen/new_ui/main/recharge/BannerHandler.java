/*
 * Moves the recharge banner pager one page forward for each message whose what is 999. Because
 * dispatchMessage is overridden, other messages and posted Runnables are dropped.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {

    final RechargingActivity activity;

    BannerHandler(RechargingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        if (999 == msg.what) {
            activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem() + 1);
        }
    }
}

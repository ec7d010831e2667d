/*
 * Keeps the recharge banner looping and restarts its auto-scroll timer on every page change,
 * working with BannerHandler through the activity's handler.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

    final RechargingActivity activity;

    BannerPageChangeListener(RechargingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int i) {
        // The first and last pages act as wrap-around ends. With 5 images, landing on 0 jumps to 3
        // and landing on 4 jumps to 1, so the pages actually shown are 1 to 3.
        if (i <= 0) {
            activity.viewPager.setCurrentItem(activity.imageResIds.length - 2);
            activity.updateDots(activity.imageResIds.length - 2);
        } else if (activity.imageResIds.length - 1 <= i) {
            activity.viewPager.setCurrentItem(1);
            activity.updateDots(1);
        } else {
            activity.updateDots(i);
        }
        // Pending 999 messages are removed before one is posted, so only a single timer runs and
        // the next advance comes 5000 ms after the latest selection.
        activity.mHandler.removeMessages(999);
        activity.mHandler.sendMessageDelayed(activity.mHandler.obtainMessage(999), 5000);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}

/*
 * Makes the intro banner loop: reaching the first or last page jumps to the real page at the other
 * end, and each selection restarts the 5-second auto-scroll timer.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard;

import android.support.v4.view.ViewPager;

class BannerPageListener implements ViewPager.OnPageChangeListener {

    final OpeningNFCCardActivity activity;

    BannerPageListener(OpeningNFCCardActivity inner) {
        this.activity = inner;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        // With 5 layouts, for example, reaching index 0 jumps to 3 and reaching 4 jumps to 1, so
        // the dots only follow indices 1 to 3.
        if (i <= 0) {
            this.activity.introPager.setCurrentItem(this.activity.pageLayoutIds.length - 2);
            this.activity.updateDots(this.activity.pageLayoutIds.length - 2);

        } else if (this.activity.pageLayoutIds.length - 1 <= i) {
            this.activity.introPager.setCurrentItem(1);
            this.activity.updateDots(1);
        } else {
            this.activity.updateDots(i);
        }

        // Removing the pending message before posting keeps at most one queued, so a manual swipe
        // restarts the countdown.
        this.activity.mHandler.removeMessages(999);
        this.activity.mHandler.sendMessageDelayed(this.activity.mHandler.obtainMessage(999), 5000L);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

}

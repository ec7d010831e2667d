/*
 * Only page selection matters here: each newly selected card page runs queryAmount on the recharge
 * screen.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import android.support.v4.view.ViewPager;

/**
 * Turning to another card page loads that card's amounts; the answer refreshes the amount grid
 * and the over-limit warning.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final RechargeActivity activity;

    PageChangeListener(RechargeActivity activity) {
        this.activity = activity;
    }

    /**
     * Scroll callbacks are empty, so dragging that does not settle on a new page queries nothing.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.queryAmount();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

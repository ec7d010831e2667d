/*
 * Wraps the recharge activity's card views in a ViewListAdapter, attaches it to the pager, and
 * only then starts the recharge amount query.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import com.obrinor.jscizizen.adapter.ViewListAdapter;

class AdapterSetupRunnable implements Runnable {

    final RechargeActivity activity;

    AdapterSetupRunnable(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.cardPagerAdapter = new ViewListAdapter(activity.cardViews);
        activity.viewPager.setAdapter(activity.cardPagerAdapter);
        activity.queryAmount();
    }
}

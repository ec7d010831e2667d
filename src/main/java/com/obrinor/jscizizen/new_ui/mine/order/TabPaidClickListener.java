/*
 * Sets tab status 2 (TAB_PAID), restarts at page 1 and reloads; updateTabs highlights the tab once
 * the load succeeds.
 */
package com.obrinor.jscizizen.new_ui.mine.order;

import android.view.View;

class TabPaidClickListener implements View.OnClickListener {

    final MyOrderActivity activity;
    TabPaidClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.tabStatus = 2;
        activity.pageNo = 1;
        MyOrderActivity.requestOrders(activity, false);
    }
}

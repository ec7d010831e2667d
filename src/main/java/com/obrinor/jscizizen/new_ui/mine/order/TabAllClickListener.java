/*
 * Sets tab status 1 (TAB_ALL), restarts at page 1 and reloads; updateTabs highlights the tab once
 * the load succeeds.
 */
package com.obrinor.jscizizen.new_ui.mine.order;

import android.view.View;

class TabAllClickListener implements View.OnClickListener {

    final MyOrderActivity activity;
    TabAllClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.tabStatus = 1;
        activity.pageNo = 1;
        MyOrderActivity.requestOrders(activity, false);
    }
}

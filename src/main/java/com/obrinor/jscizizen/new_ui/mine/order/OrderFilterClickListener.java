package com.obrinor.jscizizen.new_ui.mine.order;

import android.view.View;

/**
 * Switches the order list to tab status 3 and reloads it from page 1, passing false to loadOrders.
 */
class OrderFilterClickListener implements View.OnClickListener {
    final MyOrderActivity activity;

    OrderFilterClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tabStatus = 3;
        activity.pageNo = 1;
        MyOrderActivity.requestOrders(activity, false);
    }
}

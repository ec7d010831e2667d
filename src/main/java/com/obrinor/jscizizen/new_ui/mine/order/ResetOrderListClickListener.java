/*
 * Resets the order list: clears the filter, hides the no-internet layout, returns to page 1 and
 * reloads through requestOrders with true.
 */
package com.obrinor.jscizizen.new_ui.mine.order;

import android.view.View;

class ResetOrderListClickListener implements View.OnClickListener {
    final MyOrderActivity activity;

    ResetOrderListClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearOrderFilter();
        activity.noInternetLayout.setVisibility(View.GONE);
        activity.pageNo = 1;
        MyOrderActivity.requestOrders(activity, true);
    }
}

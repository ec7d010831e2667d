/*
 * Handles a month picked in the order-list date dialog: closes the dialog stored on
 * MyOrderActivity, sets pageNo to 1 and month to the choice, then reloads through requestOrders
 * with true.
 */
package com.obrinor.jscizizen.new_ui.mine.order;

import com.obrinor.justgo.lib.widget.DateSelectorDialog;

class PickerSelectListener implements DateSelectorDialog.OnDateSelectListener {
    final ShowPickerClickListener owner;

    PickerSelectListener(ShowPickerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSelected(String month) {
        owner.activity.dialog.dismiss();
        owner.activity.pageNo = 1;
        owner.activity.month = month;
        MyOrderActivity.requestOrders(owner.activity, true);
    }
}

/*
 * Handles a tap on a recharge amount by recording the chosen product, redrawing the grid
 * selection, and updating the shown pay total and the reminder.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import android.view.View;
import android.widget.AdapterView;

import app.common.CommonUtils;

class AmountItemClickListener implements AdapterView.OnItemClickListener {

    final RechargeActivity activity;

    AmountItemClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int position, long paramLong) {
        // The grid position indexes productList directly, so the grid and the list must hold the
        // same order.
        activity.selectedItem = activity.productList.get(position);
        activity.selectPosition(position);
        activity.gridAdapter.notifyDataSetChanged();

        // 如果开卡，总金额= 开卡金额+充值金额
        if (activity.isOpenCard) {
            // 参与充值金额
            activity.payAmountView.setText("¥" + CommonUtils.formatFenToYuan(
                    (Integer.parseInt(activity.issueAmount) + activity.selectedItem.index) + ""));
        } else {
            // Here only index, handled as fen, is formatted. In the card opening branch above,
            // issueAmount "500" plus index 2000 gives 2500 fen before conversion.
            activity.payAmountView.setText("¥" + CommonUtils.formatFenToYuan(activity.selectedItem.index + ""));
        }
        activity.updateRemindVisibility();
    }
}

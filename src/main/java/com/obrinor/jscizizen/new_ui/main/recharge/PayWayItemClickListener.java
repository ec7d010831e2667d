/*
 * Records the tapped pay way as the activity's selection and asks its handler, via message 9, to
 * redraw the list so the check mark moves.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import android.view.View;
import android.widget.AdapterView;

class PayWayItemClickListener implements AdapterView.OnItemClickListener {
    final SelectPayActivity activity;

    PayWayItemClickListener(SelectPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedPayWay = activity.payWayInfos.get(position);
        activity.payWayAdapter.setSelectedIndex(position);
        activity.mHandler.sendEmptyMessage(9);
    }
}

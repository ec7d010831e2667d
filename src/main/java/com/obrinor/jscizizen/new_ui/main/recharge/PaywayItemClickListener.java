/*
 * Item click handler for the pay-way list. It casts the tapped paywayList entry to PaywayInfo as
 * selectedPayway, marks that index in the adapter, and posts message 9 so PayCheckHandler redraws
 * the list.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import android.view.View;
import android.widget.AdapterView;

import com.obrinor.jscizizen.net.business.basic.payway.QueryPaywayResult;

class PaywayItemClickListener implements AdapterView.OnItemClickListener {
    // 支付方式列表项点击
    final TrSelectPayActivity activity;

    PaywayItemClickListener(TrSelectPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // 用户选择的支付方式
        activity.selectedPayway = (QueryPaywayResult.PaywayInfo) activity.paywayList.get(position);
        activity.payWayAdapter.setSelectedIndex(position);
        activity.mHandler.sendEmptyMessage(9);
    }
}

/*
 * Opens SupportBankListActivity from the context of the PayWayAdapter it was made with.
 */
package com.obrinor.jscizizen.adapter;

import android.content.Intent;
import android.view.View;

import com.obrinor.jscizizen.new_ui.main.recharge.SupportBankListActivity;

class SupportBankClickListener implements View.OnClickListener {
    final PayWayAdapter payWayAdapter;

    SupportBankClickListener(PayWayAdapter payWayAdapter) {

        this.payWayAdapter = payWayAdapter;
    }

    @Override
    public void onClick(View view) {
        // The adapter's context field, from the base adapter, supplies the Context that builds and
        // starts the intent.
        Intent intent = new Intent(payWayAdapter.context.getContext(), SupportBankListActivity.class);
        payWayAdapter.context.getContext().startActivity(intent);
    }
}

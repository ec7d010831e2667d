/*
 * Hands a successful pay-way query result straight to the activity's showPayWays; this class adds
 * no handling of its own.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import app.ui.payment.PaymentHelper;
import com.obrinor.jscizizen.net.business.basic.payway.QueryPaywayResult;

class QueryPaywayCallback implements PaymentHelper.PaywayListener {
    final SelectPayActivity activity;

    QueryPaywayCallback(SelectPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(QueryPaywayResult result) {
        activity.showPayWays(result);
    }
}

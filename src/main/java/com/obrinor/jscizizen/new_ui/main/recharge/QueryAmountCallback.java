/*
 * Turns the server's recharge amount list into productList, keeps the card opening fee in
 * issueAmount, then builds the payment view. Both failure paths only show a toast and leave
 * productList untouched.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import app.recharge.amount.AmountOptions;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.basic.amount.QueryAmountResult;
import com.obrinor.justgo.lib.view.grid.model.RadioItem;
import wallet.nfc.Logger;

class QueryAmountCallback extends ErrorCodeActionRequestCallback<QueryAmountResult> {

    final RechargeActivity activity;

    QueryAmountCallback(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(QueryAmountResult result) {
        // productList is replaced on every success, so a null or empty server list still leaves a
        // fresh, empty list for initPaymentView.
        activity.productList = new AmountOptions();
        activity.productList.clear();
        if (result != null && result.getRechargeAmountList() != null
                && result.getRechargeAmountList().size() > 0) {
            for (int i = 0; i < result.getRechargeAmountList().size(); i++) {
                QueryAmountResult.AmountData entry = result.getRechargeAmountList().get(i);
                // Each item gets its server position i and the fen string parsed to an int, so a
                // non-numeric fen throws NumberFormatException. The item is marked as default only
                // when isDefault equals "1".
                RadioItem item = new RadioItem(entry.getYuan(), i, Integer.parseInt(entry.getFen()), "",
                        "1".equals(entry.getIsDefault()));
                activity.productList.add(item);
            }
        }
        // With a null result, issueAmount keeps its previous value.
        if (result != null) {
            activity.issueAmount = result.getOpenAmount();
        }
        activity.productList.sortByAmount();
        activity.initPaymentView();
    }

    @Override
    public void onFailure(String code, Exception e) {
        activity.showToast("获取充值金额失败, 请联系客服");
    }

    @Override
    public void onServerReturnError(int code, String message) {
        Logger.warn( "get amount fail, use default");
        activity.showToast("获取充值金额失败, 请联系客服");
    }
}

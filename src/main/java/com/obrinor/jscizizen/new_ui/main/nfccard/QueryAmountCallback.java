/*
 * Builds the recharge amount options from the server reply, stores the opening fee, sorts the
 * options by amount and has the activity bind its fee views. Both failure callbacks only show a
 * toast, leaving cardItems and issueAmount as they were.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard;

import app.recharge.amount.AmountOptions;
import wallet.nfc.Logger;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.basic.amount.QueryAmountResult;
import com.obrinor.justgo.lib.view.grid.model.RadioItem;

class QueryAmountCallback extends ErrorCodeActionRequestCallback<QueryAmountResult> {
   final OpenCardOrderPlaceActivity activity;

   QueryAmountCallback(OpenCardOrderPlaceActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(QueryAmountResult result) {
      // A fresh AmountOptions replaces any earlier list, so a repeated reply does not append
      // duplicates.
      this.activity.cardItems = new AmountOptions();
      this.activity.cardItems.clear();
      if(result != null && result.getRechargeAmountList() != null && result.getRechargeAmountList().size() > 0) {
         for(int i = 0; i < result.getRechargeAmountList().size(); ++i) {
            QueryAmountResult.AmountData data = result.getRechargeAmountList().get(i);
            // Each item gets the yuan text, the loop position, the fen amount parsed to int
            // ("3000" becomes 3000), an empty string, and a default flag that is true only for
            // "1". A non-numeric fen value makes parseInt throw.
            RadioItem radioItem = new RadioItem(data.getYuan(), i, Integer.parseInt(data.getFen()), "", "1".equals(data.getIsDefault()));
            this.activity.cardItems.add(radioItem);
         }
      }

      // The opening fee is kept as the returned string. AmountSelectListener parses it when a
      // coupon applies.
      this.activity.issueAmount = result.getOpenAmount();
      // Sorting reorders the list, so a grid position may differ from the loop position given to
      // an item at creation.
      this.activity.cardItems.sortByAmount();
      this.activity.bindFeeViews();
   }

   @Override
   public void onFailure(String s, Exception e) {
      this.activity.showToast("获取充值金额失败, 请联系客服");
   }

   @Override
   public void onServerReturnError(int errorCode, String errorMsg) {
      Logger.error("get amount fail, use default");
      this.activity.showToast("获取充值金额失败, 请联系客服");
   }
}

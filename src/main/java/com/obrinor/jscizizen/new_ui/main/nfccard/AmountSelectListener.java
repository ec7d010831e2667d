/*
 * Handles a tap on a recharge-amount grid cell. It records the chosen package on the order
 * activity, refreshes the grid highlight and rewrites the payable total. These activity fields are
 * shared state that the order step reads later.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard;

import android.view.View;
import android.widget.AdapterView;

import app.common.CommonUtils;

class AmountSelectListener implements AdapterView.OnItemClickListener {
   final OpenCardOrderPlaceActivity activity;

   AmountSelectListener(OpenCardOrderPlaceActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      this.activity.selectedPackage = this.activity.cardItems.get(position);
      this.activity.updateSelectedItem(position);
      this.activity.gridAdapter.notifyDataSetChanged();
      if(this.activity.hasCoupon) {
         // Amounts are in fen. With a coupon the opening fee is added: issueAmount "500" plus an
         // index of 2000 gives "2500", shown as yuan by formatFenToYuan. parseInt throws if
         // issueAmount is null or not numeric.
         int openFee = Integer.parseInt(this.activity.issueAmount);
         int rechargeFee = this.activity.selectedPackage.index;
         String fee = "" + (openFee + rechargeFee);
         this.activity.orderPayText.setText("¥" + CommonUtils.formatFenToYuan(fee));
      } else {
         this.activity.orderPayText.setText("¥" + CommonUtils.formatFenToYuan("" + this.activity.selectedPackage.index));
      }

   }
}

/*
 * Forwards a tap to MyNFCCardActivity.openNfcCard, which keeps the open-card logic in the
 * activity.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard;

import android.view.View;

class MyNfcCardClickListener implements View.OnClickListener {
   final MyNFCCardActivity activity;

   MyNfcCardClickListener(MyNFCCardActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      this.activity.openNfcCard();
   }
}

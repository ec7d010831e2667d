/*
 * Closes the dialog held in MyNFCCardActivity.dialog. That field must be set before the tap, or
 * dismiss throws a NullPointerException.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
   final MyNFCCardActivity activity;

   DismissDialogClickListener(MyNFCCardActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      this.activity.dialog.dismiss();
   }
}

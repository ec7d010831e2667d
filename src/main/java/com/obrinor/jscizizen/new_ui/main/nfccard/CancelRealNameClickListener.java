/*
 * Cancel action of the real-name prompt from OpenCardNextClickListener. It closes the dialog and
 * then finishes the introduce activity, so declining verification leaves the open-card flow.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard;

import android.view.View;

import com.obrinor.justgo.lib.widget.CommonDialog;

class CancelRealNameClickListener implements View.OnClickListener {
   final OpenCardNextClickListener owner;
   final CommonDialog dialog;

   CancelRealNameClickListener(OpenCardNextClickListener owner, CommonDialog dialog) {
      this.owner = owner;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View v) {
      this.dialog.dismiss();
      this.owner.activity.finish();
   }
}

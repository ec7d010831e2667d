/*
 * Keeps the open-card button's look in step with the agreement checkbox: ticked gives the selected
 * gradient, unticked the normal one. This only changes appearance; OpenCardNextClickListener
 * checks the box again itself.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard;

import android.view.View;

import com.obrinor.jscizizen.R;

class ProtocolCheckClickListener implements View.OnClickListener {
   final OpenCardIntroduceActivity activity;

   ProtocolCheckClickListener(OpenCardIntroduceActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      if(!this.activity.agreeBox.isChecked()) {
         this.activity.openCardView.setBackgroundResource(R.drawable.gradient_color_normal_background);
      } else {
         this.activity.openCardView.setBackgroundResource(R.drawable.gradient_color_selected_background);
      }

   }
}

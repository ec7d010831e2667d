/*
 * Gates the next step of the open-card introduction. The agreement box must be ticked first, and
 * then the account must be real-name verified. Only then does it start city selection and finish
 * the introduce screen. An unverified account gets a dialog whose two buttons either leave the
 * flow or go to verification.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard;

import android.content.Intent;
import android.view.View;

import app.storage.UserPrefs;
import com.obrinor.jscizizen.new_ui.main.nfccard.steps.IssuerCardSelectCityActivity;
import com.obrinor.justgo.lib.widget.CommonDialog;

class OpenCardNextClickListener implements View.OnClickListener {
   final OpenCardIntroduceActivity activity;

   OpenCardNextClickListener(OpenCardIntroduceActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      if(!this.activity.agreeBox.isChecked()) {
         this.activity.showToast("请先同意开通协议之后再开通交通卡");
      } else if(!UserPrefs.getInstance(this.activity.hostActivity).isAvailable()) {
         CommonDialog dialog = CommonDialog.create(this.activity.hostActivity);
         // With both options off, neither the back key nor an outside tap closes the dialog, so
         // the user must pick a button.
         dialog.setCancelableOption(false);
         dialog.setCanceledOnTouchOutsideOption(false);
         dialog.setMessageText("当前账号尚未实名，请先实名");
         dialog.setCancel(true, "取消", new CancelRealNameClickListener(this, dialog));
         dialog.setConfirm(true, "去实名", new RealNameAuthClickListener(this));
         dialog.show();
      } else {
         Intent intent = new Intent(this.activity.getContext(), IssuerCardSelectCityActivity.class);
         this.activity.startActivity(intent);
         // Finishing removes the introduce screen, so back from city selection does not return to
         // it.
         this.activity.finish();
      }

   }
}

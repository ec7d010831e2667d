/*
 * Looks up the bound binder for the ctcc issuer service and, if one exists, connects to it, with
 * TsmDeviceCallback receiving the outcome. With no binder, the loading indicator is closed and a
 * toast reports that the service has not started.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard;

import app.service.bind.BindingManager;
import tsm.binder.OperateBinder;
import com.obrinor.jscizizen.issuecard.IssueCardHandler;

class TsmCheckRunnable implements Runnable {
   final OpenCardOrderPlaceActivity activity;

   TsmCheckRunnable(OpenCardOrderPlaceActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      // The cast assumes the binder registered for ctccService is an OperateBinder; any other type
      // throws ClassCastException.
      OperateBinder operateBinder = (OperateBinder)BindingManager.getInstance().getBinder(this.activity.getContext(), IssueCardHandler.ctccService);
      if(operateBinder == null) {
         this.activity.dismissLoading();
         this.activity.showToast("电信服务未启动");
      } else {
         this.activity.showLoading("检测充值条件");
         operateBinder.connect(new TsmDeviceCallback(this));
      }

   }
}

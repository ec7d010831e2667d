/*
 * Looks up the binder registered for IssueCardHandler.ctccService. If one exists, it starts a
 * device check whose DeviceCheckCallback goes on to create the order.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import app.service.bind.BindingManager;
import com.obrinor.jscizizen.issuecard.IssueCardHandler;
import tsm.binder.OperateBinder;

class CheckServiceRunnable implements Runnable {

    final RechargeActivity activity;

    CheckServiceRunnable(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        OperateBinder operateBinder = (OperateBinder) BindingManager.getInstance()
                .getBinder(activity.getContext(), IssueCardHandler.ctccService);
        // A missing binder ends the flow here, with the progress dismissed and a toast shown.
        if (operateBinder == null) {
            activity.hideProgress();
            activity.showToast("电信服务未启动");
            return;
        }
        activity.showProgress("检测充值条件");
        operateBinder.connect(new DeviceCheckCallback(this));
    }
}

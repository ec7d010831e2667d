/*
 * Receives the outcome of the real-name flow started by TencentAuthActivity.startFaceScan. An
 * error only shows its message as a toast; a success fills the ID number and name into the
 * activity's fields and edit boxes, and a cancel does nothing.
 */
package com.obrinor.jscizizen.new_ui.mine.auth.tencent;

import com.obrinor.jscizizen.realname.RealNameCallback;
import com.obrinor.jscizizen.realname.model.RealNameInfo;

class AuthResultListener implements RealNameCallback {
    final TencentAuthActivity activity;

    AuthResultListener(TencentAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRealNameError(String code, String message) {
        activity.showToast(message);
    }

    @Override
    public void onRealNameSuccess(RealNameInfo realNameInfo) {
        // The fields are assigned before updateNextButton runs, because that method reads idNumber
        // and realName rather than the edit boxes.
        activity.idNumber = realNameInfo.getIdNumber();
        activity.realName = realNameInfo.getName();
        activity.idNumberEdit.setText(activity.idNumber);
        activity.nameEdit.setText(activity.realName);
        activity.updateNextButton();
    }

    @Override
    public void onCancel() {

    }
}

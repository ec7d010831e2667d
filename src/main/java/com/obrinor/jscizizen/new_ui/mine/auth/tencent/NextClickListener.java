/*
 * Starts the server check only when the entered ID number passes local validation;
 * validateIdNumber already shows the error toast on failure.
 */
package com.obrinor.jscizizen.new_ui.mine.auth.tencent;

import android.view.View;

class NextClickListener implements View.OnClickListener {
    final TencentAuthActivity activity;

    NextClickListener(TencentAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateIdNumber()) {
            activity.checkIdCard();
        }
    }
}

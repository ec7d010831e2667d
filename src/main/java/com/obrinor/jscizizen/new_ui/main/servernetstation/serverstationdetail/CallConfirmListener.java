/*
 * Acts as the confirm button of the call dialog. It dials the number captured when confirmCall
 * built the dialog, through the details activity's permission-checked callPhone.
 */
package com.obrinor.jscizizen.new_ui.main.servernetstation.serverstationdetail;

import android.view.View;

class CallConfirmListener implements View.OnClickListener {
    final ServerNetStationDetailsActivity activity;
    final String phone;

    CallConfirmListener(ServerNetStationDetailsActivity activity, String phone) {
        this.activity = activity;
        this.phone=phone;
    }
    public void onClick(View view) {
        activity.callPhone(phone);
    }
}

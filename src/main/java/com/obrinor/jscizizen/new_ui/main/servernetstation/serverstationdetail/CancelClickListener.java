/*
 * Serves as the cancel-button listener of the call confirmation dialog built by confirmCall in the
 * details activity.
 */
package com.obrinor.jscizizen.new_ui.main.servernetstation.serverstationdetail;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ServerNetStationDetailsActivity activity;

    CancelClickListener(ServerNetStationDetailsActivity activity) {
        this.activity = activity;
    }
    public void onClick(View view) {
    }
}

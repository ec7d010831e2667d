/*
 * Handles taps on the phone text of the details screen. It opens the call confirmation dialog only
 * when a station is loaded and its phone number is neither null nor empty.
 */
package com.obrinor.jscizizen.new_ui.main.servernetstation.serverstationdetail;

import android.text.TextUtils;
import android.view.View;

class PhoneClickListener implements View.OnClickListener {
    final ServerNetStationDetailsActivity activity;

    PhoneClickListener(ServerNetStationDetailsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (activity.station != null && !TextUtils.isEmpty(activity.station.getPhone())) {
            activity.confirmCall(activity.station.getPhone());
        }
    }
}

/*
 * Confirm-button handler for the call dialog: it keeps the number fixed when the dialog was built
 * and passes it to callPhone, which either dials or requests permission.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.aboutus;

import android.view.View;

class DialClickListener implements android.view.View.OnClickListener {

    final AboutUsActivity activity;
    final String phone;

    DialClickListener(AboutUsActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        activity.callPhone(phone);
    }
}

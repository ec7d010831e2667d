/*
 * Routes a tap on the success countdown button to CancelActivity.logout.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.security;

import android.view.View;

class LogoutClickListener implements View.OnClickListener {
    private final CancelActivity activity;

    LogoutClickListener(CancelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.logout();
    }
}

/*
 * Routes a tap on the warning confirmation text to CancelActivity.cancelAccount, which sends the
 * request.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.security;

import android.view.View;

class CancelAccountClickListener implements View.OnClickListener {
    private final CancelActivity activity;

    CancelAccountClickListener(CancelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.cancelAccount();
    }
}

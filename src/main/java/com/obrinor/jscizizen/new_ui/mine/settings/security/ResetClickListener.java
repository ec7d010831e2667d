/*
 * Handles the dialog's return button by only re-enabling the security screen's row taps.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.security;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
    private final SecurityActivity activity;

    ResetClickListener(SecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.clickEnabled = true;
    }
}

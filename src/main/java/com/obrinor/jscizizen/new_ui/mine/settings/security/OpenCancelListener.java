/*
 * Handles the dialog's continue button: it starts CancelActivity and re-enables the security
 * screen's row taps.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.security;

import android.content.Intent;
import android.view.View;

class OpenCancelListener implements View.OnClickListener {
    private final SecurityActivity activity;

    OpenCancelListener(SecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, CancelActivity.class);
        activity.startActivity(intent);
        // Without this reset, SecurityActivity.onClick would ignore taps until onResume runs.
        activity.clickEnabled = true;
    }
}

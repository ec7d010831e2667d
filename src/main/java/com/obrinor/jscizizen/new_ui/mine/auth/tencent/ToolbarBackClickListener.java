/*
 * Handles the toolbar back arrow on the face verification screen: it reports the cancel to the
 * real-name callback when one exists, then finishes the activity.
 */
package com.obrinor.jscizizen.new_ui.mine.auth.tencent;

import android.view.View;

class ToolbarBackClickListener implements View.OnClickListener {
    final TencentAuthActivity activity;

    ToolbarBackClickListener(TencentAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.cancelListener != null) {
            activity.cancelListener.onCancel();
        }
        activity.finish();
    }
}
